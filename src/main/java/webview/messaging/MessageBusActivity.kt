/*
 * A web view activity that attaches an NsdkMessageBus to its web view on creation and subscribes
 * every handler from the subclass's subscriptions. onDestroy and closeWebView run the same
 * teardown. The teardown reinitializes the web message bus, detaches the status provider from the
 * web view, drops its status listener and clears all subscribers.
 */
package webview.messaging

import android.os.Bundle
import app.registration2.RegistrationHandlers
import com.tormebex.messagebus.NsdkMessageBus
import com.tormebex.webview.activities.WebViewActivity

abstract class MessageBusActivity : WebViewActivity() {

    val messageBus = NsdkMessageBus()

    /**
     * Read in onCreate right after super.onCreate, so subclasses must supply it by then.
     */
    abstract val subscriptions: RegistrationHandlers

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no web view, nothing is attached, though handlers are still subscribed.
        webView?.let { messageBus.attach(it) }
        subscriptions.handlers.forEach {
            messageBus.subscribe(
                it.key,
                it.value
            )

        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Teardown is skipped entirely when webView is null.
        webView?.let {
            messageBus.webMessageBus.init()
            val statusProvider = messageBus.statusProvider
            statusProvider.detach(it)
            statusProvider.onStatusChanged = null
            messageBus.subscribers.clear()
        }
    }

    final override fun onPause() {
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
    }

    final override fun closeWebView() {
        webView?.let {
            messageBus.webMessageBus.init()
            val statusProvider = messageBus.statusProvider
            statusProvider.detach(it)
            statusProvider.onStatusChanged = null
            messageBus.subscribers.clear()
        }
        // Teardown runs before the base class closes the web view.
        super.closeWebView()
    }
}
