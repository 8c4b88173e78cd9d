/*
 * Each setClock call forwards one WEBVIEW_RENDER_PROCESS_GONE internal event to the FlowObserver,
 * copying six fields of the given parameters into attributes. The class keeps no state, so
 * repeated calls send repeated events.
 */
package app.analytics2

import analytics.CachedEvent
import app.clock.ClockConsumer
import app.clock.RenderProcessGoneParameters
import app.events.EventFactory
import app.flow.FlowObserver

class WebViewRenderTracker(private val eventTracker: FlowObserver) : ClockConsumer {
    override fun setClock(renderProcessGoneParameters: RenderProcessGoneParameters) {
        eventTracker.observe(
            CachedEvent(
                CachedEvent.CachedEventBuilder(
                    EventFactory.createInternalEvent("WEBVIEW_RENDER_PROCESS_GONE"),
                ).apply {
                    add(renderProcessGoneParameters.webView, "WebView")
                    // Only the url is nullable here, and a null url becomes an empty attribute
                    // value.
                    add(renderProcessGoneParameters.url.orEmpty(), "Url")
                    add(renderProcessGoneParameters.didCrash, "DidCrash")
                    add(renderProcessGoneParameters.renderPriorityAtExit, "RenderPriorityAtExit")
                    add(renderProcessGoneParameters.webViewVersion, "WebViewVersion")
                    add(renderProcessGoneParameters.isWebViewCrashHandled, "IsWebViewCrashHandled")
                },
            ),
        )
    }
}
