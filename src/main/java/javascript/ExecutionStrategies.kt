package javascript

/** Subscribes the page's message bus to a topic for the app. */
object SubscribeExecutionStrategy : JavascriptCommand() {
    override fun getScriptTemplate() = "window.WH && window.WH.messageBus.subscribe('%s');"
}

/** Publishes a message (topic, data, headers as JSON) on the page's message bus. */
object PublishExecutionStrategy : JavascriptCommand() {
    override fun getScriptTemplate() = "window.WH && window.WH.messageBus.publishMessage(%s);"
}

/** Runs the given script as it is. */
object PublishJavascriptExecutionStrategy : JavascriptCommand() {
    override fun getScriptTemplate() = "%s"
}

/** Asks the page's message bus to tell its state again. */
object HandshakeExecutionStrategy : JavascriptCommand() {
    override fun getScriptTemplate() = "window.WH && window.WH.messageBus.handshake(%s);"
}
