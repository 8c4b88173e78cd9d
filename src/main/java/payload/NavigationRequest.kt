package payload

/** Asks the sportsbook page to navigate to [url] itself (sent on the bus as JSON). */
class NavigationRequest(val url: String, val fromNative: Boolean, val reload: Boolean)
