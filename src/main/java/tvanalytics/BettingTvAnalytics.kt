/*
 * Each tracking call builds an application event by name, wraps it in a CachedEvent and passes it
 * to the observer.
 */
package tvanalytics

import analytics.CachedEvent
import app.events.EventFactory
import app.flow.FlowObserver

/**
 * The live TV's analytics events.
 */
class BettingTvAnalytics(private val eventTracker: FlowObserver) {
    fun trackChannelSwitchCancelled() {
        eventTracker.observe(CachedEvent(CachedEvent.CachedEventBuilder(
            EventFactory.createApplicationEvent("Live TV Channel Switch Cancelled"))))
    }
}
