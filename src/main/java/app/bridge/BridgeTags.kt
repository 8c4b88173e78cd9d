package app.bridge

/** The log tag of the message bus bridge. */
object BridgeTags {
    const val TAG = "WebComponentBridge"
}
