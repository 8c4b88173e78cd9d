package ln

/**
 * A message bus topic. A topic the web side publishes under a name gives that name; others
 * (such as a handler's own key) give none.
 */
interface SportsbookTopicContract {
    fun getTopicToUseInWeb(): String? = null

    /** The name to subscribe to on the web side, or null when there is none. */
    val webTopic: String?
        get() = getTopicToUseInWeb()
}
