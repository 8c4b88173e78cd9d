package messaging

data class Message(
    @JvmField val topic: String,
    @JvmField val data: String?,
    @JvmField val headers: Map<String, String>? = null,
) {
    /**
     * Prints as "Message(...)"; data and headers may show as null.
     */
    override fun toString(): String = "Message(topic=$topic, data=$data, headers=$headers)"
}
