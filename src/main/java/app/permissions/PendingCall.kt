package app.permissions

/**
 * A url the screen asked the web page to navigate to: while the message bus is not ready, the
 * presenter opens the url itself.
 */
class PendingCall(val presenter: Any, val url: String?)
