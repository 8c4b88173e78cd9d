/*
 * Attaches an NsdkMessageBus to a WhWebView and plays the page's side by calling the "nsdkBridge"
 * JavaScript interface with JSON envelopes. A topic message sent before the page reports
 * "messageBus.status" as "ready" is not delivered, even after ready. On ready, the bus evaluates a
 * publish call in the page for the balance published earlier. Later topic messages reach the
 * subscriber with their raw data JSON.
 */
package com.tormebex.messagebus

import com.tormebex.nsdk.jsbridge.JsBridge
import com.tormebex.sports.messagebus.domain.SportsbookTopic
import com.tormebex.webview.widget.WhWebView
import host.HostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payload.BalancePayload
import app.bridge.EventType

@RunWith(RobolectricTestRunner::class)
class MessageBusTest {
    private val webView = WhWebView(Robolectric.buildActivity(HostActivity::class.java).setup().get())
    private val bus = NsdkMessageBus().also { it.attach(webView) }
    /**
     * The shadow returns whatever the bus registered under this name during attach; the cast fails
     * if nothing or something else was registered.
     */
    private val page = shadowOf(webView).getJavascriptInterface("nsdkBridge") as JsBridge

    /**
     * Data is inserted unquoted, so it must already be JSON: "\"ready\"" becomes the string
     * "ready", and {"hash":"x"} stays an object.
     */
    private fun envelope(topic: String, data: String) =
        """{"topic":"$topic","timestamp":1,"headers":{},"data":$data}"""

    @Test
    fun pageMessagesReachTheTopicSubscriberOnceThePageBusIsReady() {
        val received = mutableListOf<String?>()
        bus.subscribe(SportsbookTopic.HASH_CHANGE) { _, message -> received += message }
        // Published before ready, the balance is held and written to the page as 'native.balance'
        // once ready arrives.
        bus.publish(EventType.Balance, BalancePayload(true, "10010001", 12.5f, "GBP"))
        page.nativeCallback(envelope("AppJs.hashChange", """{"hash":"early"}"""))
        assertTrue(received.isEmpty())

        page.nativeCallback(envelope("messageBus.status", "\"ready\""))
        // The page is told the topics and the cached account state.
        assertEquals("window.WH.messageBus.publish('native.balance', " +
            "{\"loggedIn\":true,\"accountNumber\":\"10010001\",\"balance\":12.5,\"currencyCode\":\"GBP\"});",
            shadowOf(webView).lastEvaluatedJavascript)
        page.nativeCallback(envelope("AppJs.hashChange", """{"hash":"top-games"}"""))
        // Only the post-ready message arrives, with its data as raw JSON; the early "early" hash
        // was dropped.
        assertEquals(listOf("{\"hash\":\"top-games\"}"), received)
    }
}
