package deeplinkanalytics

import analytics.CachedEvent
import app.events.EventFactory
import app.flow.FlowObserver

/**
 * Reports each opened deep link as an internal event carrying the link.
 */
open class DeepLinkAnalyticsTracker(
    private val eventTracker: FlowObserver,
    private val eventName: String = "DeepLink",
) {
    fun trackDeepLink(uri: String) {
        eventTracker.observe(CachedEvent(CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent(eventName))
            .apply { add(uri, "url") }))
    }
}

/**
 * Reports the deep links opened by a tap on the racing widget.
 */
class RacingWidgetDeepLinkAnalyticsTracker(eventTracker: FlowObserver) :
    DeepLinkAnalyticsTracker(eventTracker, "RacingWidgetDeepLink")
