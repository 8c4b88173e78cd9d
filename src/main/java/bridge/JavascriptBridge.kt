package bridge

/** The page's message bus object that native code calls into. */
class JavascriptBridge(val callbackPrefix: String) {
    companion object {
        /** `window.WH.messageBus.publish(topic, data)` delivers a message to the page's subscribers. */
        @JvmStatic
        val current = JavascriptBridge("window.WH.messageBus.publish")
    }
}
