package constants

/** Names the page's scripts and the app share for the message bus bridge. */
object JsBridgeNames {
    object Names {
        /** The name the bridge is exposed under to the page (`window.nsdkBridge.nativeCallback`). */
        const val interfaceName = "nsdkBridge"

        /** The topic on which the page tells the state of its message bus. */
        const val eventName = "messageBus.status"

        /** The state the page gives once its message bus is ready. */
        const val readyState = "ready"
    }
}
