/*
 * Connects a web view's JavaScript bridge to status reporting. attach points the bridge's message
 * bus at a local listener and then registers the bridge under the interface name. That listener
 * forwards each sent topic and data to the event callback. onStatusChanged is delegated to the
 * callback's own property, and detach unregisters the bridge and clears that listener.
 */
package com.tormebex.nsdk.messagebusstatus

import bridge.BridgeConfig
import com.tormebex.nsdk.jsbridge.JsBridge
import com.tormebex.nsdk.jsbridge.WebMessageBusOnEventCallback
import com.tormebex.nsdk.messagebus.NsdkMessageBus
import com.tormebex.nsdk.messagebusstatus.model.Status
import com.tormebex.nsdk.utils.delegate.toReferenced
import com.tormebex.webview.widget.WhWebView
import status.StatusProvider

class WebViewMessageBusStatusProvider(
    private val interfaceName: String = BridgeConfig.interfaceName,
    private val callback: WebMessageBusOnEventCallback = WebMessageBusOnEventCallback(),
    private val jsInterface: JsBridge = JsBridge()
) : StatusProvider {

    private val messageBusListener = object : NsdkMessageBus {
        // Headers are dropped here; only topic and data reach the callback.
        override fun send(topic: String, data: String, headers: Map<String, String>) {
            callback.onEvent(topic, data)
        }
    }

    override var onStatusChanged: ((Status) -> Unit)? by callback::onStatusChanged.toReferenced()

    override fun detach(view: WhWebView) {
        view.removeJavascriptInterface(interfaceName)
        onStatusChanged = null
        callback.onStatusChanged = null
    }

    override fun attach(view: WhWebView) {
        jsInterface.messageBus = messageBusListener
        view.addJavascriptInterface(jsInterface, interfaceName)
    }

    override fun restoreListener() {
        jsInterface.messageBus = messageBusListener
    }
}
