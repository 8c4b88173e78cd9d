package com.tormebex.nsdk.messagebus

import android.webkit.WebView
import com.tormebex.messagebus.TopicDispatcher
import com.tormebex.nsdk.jsbridge.JsBridge
import com.tormebex.webview.widget.WhWebView
import constants.JsBridgeNames
import javascript.HandshakeExecutionStrategy
import javascript.JavascriptCommand
import javascript.JavascriptFunctionCall
import javascript.PublishExecutionStrategy
import javascript.PublishJavascriptExecutionStrategy
import javascript.SubscribeExecutionStrategy
import messaging.Message
import nsdk.json.GsonHolder

/**
 * A message bus object associated with an instance of WebView.
 */
class WebViewMessageBus constructor(val bridge: JsBridge) : WebViewMessageBus2 {

    constructor() : this(JsBridge())

    private val postStrategy by lazy { PublishExecutionStrategy }
    private val postScriptStrategy by lazy { PublishJavascriptExecutionStrategy }
    private val subscriptionStrategy by lazy { SubscribeExecutionStrategy }
    private val handshakeStrategy by lazy { HandshakeExecutionStrategy }
    private var webView: WebView? = null

    override fun init() {
        // The interface is removed before the reference is cleared; once it is null it could no
        // longer be removed.
        webView?.removeJavascriptInterface(JsBridgeNames.Names.interfaceName)
        webView = null
        // Also clears the bridge's dispatcher, so messages arriving after reset go nowhere.
        setListener(null)
    }

    /**
     * Attach the message bus to an instance of WebView.
     */
    override fun attach(webView: WhWebView) {
        // Exposes the bridge to page scripts under the shared interface name; init removes it by
        // that same name.
        webView.addJavascriptInterface(bridge, JsBridgeNames.Names.interfaceName)
        this.webView = webView
    }

    /**
     * Assign the [topicDispatcher] instance for the current live WebView,
     */
    override fun setListener(topicDispatcher: TopicDispatcher?) {
        bridge.messageBus = topicDispatcher
    }

    /**
     * Register a subscription for a [vararg] of channels into the javascript runtime of the attached WebView instance.
     *
     * @param channels A [vararg] of [String] resource paths
     * @see [SubscribeExecutionStrategy]
     */
    override fun subscribe(vararg channels: String) {
        // Without an attached WebView, subscribing does nothing and is not queued.
        val webView = webView ?: return

        for (channel in channels) {
            subscriptionStrategy.evaluate(webView, channel)
        }
    }

    /**
     * Evaluate a script with the [PublishJavascriptExecutionStrategy] in the attached WebView instance.
     *
     * @param channel [String] script passed to the strategy.
     */
    override fun unsubscribe(channel: String) {
        // The channel string itself is evaluated as the script.
        send(script = { channel }, postScriptStrategy)
    }

    /**
     * Trigger a message broadcast for a specified topic [topicDispatcher] associated with a [message]
     *
     * @param message A [String] message to be sent.
     * @param topicDispatcher A [String] representing a resource path to direct the message.
     */
    override fun emit(topicDispatcher: String, message: String) {
        send(script = { message }, postScript = JavascriptFunctionCall(topicDispatcher))
    }

    /** Serialize the [message] to JSON and publish it with the [PublishExecutionStrategy]. */
    override fun setHandler(message: Message) {
        // Serialization runs only if a WebView is attached, because send calls the closure lazily.
        send(script = { GsonHolder.gson.toJson(message) ?: "" }, postStrategy)
    }

    /** Run the handshake script in the attached WebView instance. */
    override fun detach() {
        webView?.let {
            // The handshake is run with an empty script argument.
            handshakeStrategy.evaluate(it, "")
        }
    }

    /**
     * @param script A closure representing the script to be evaluate.
     * @param postScript A [JavascriptCommand] that evaluates the script in the attached WebView.
     */
    private fun send(script: () -> String, postScript: JavascriptCommand) {
        // The script closure is never invoked when no WebView is attached.
        webView?.let { postScript.evaluate(it, script()) }
    }
}
