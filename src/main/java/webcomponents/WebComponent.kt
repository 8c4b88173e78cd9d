package webcomponents

/** A part of the sportsbook page that tells when it starts loading and when it is ready (`{ "name", "timestamp" }`). */
class WebComponent(private val name: String = "", val timestamp: Long = 0) {
    fun name(): String = name
}
