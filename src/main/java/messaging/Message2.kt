package messaging

data class Message2(
    val topic: String,
    val data: String?,
    val headers: Map<String, String>? = null,
) {
    /**
     * Prints as "Message(...)" rather than the class name; data and headers may show as null.
     */
    override fun toString(): String = "Message(topic=$topic, data=$data, headers=$headers)"
}
