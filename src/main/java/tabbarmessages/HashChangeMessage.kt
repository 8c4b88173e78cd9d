package tabbarmessages

/** The web page's hash change message (topic AppJs.hashChange): the page's new hash route. */
data class HashChangeMessage(val hash: String = "")
