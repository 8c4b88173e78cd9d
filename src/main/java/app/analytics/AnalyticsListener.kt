package app.analytics

import analytics.CachedEvent
import app.flow.FlowObserver

/**
 * An analytics back end. Observing an event tracks it, so a listener can stand wherever a
 * FlowObserver is taken.
 */
interface AnalyticsListener : FlowObserver {
    fun setCustomerId(customerId: String)
    fun reset()
    fun track(event: CachedEvent)
    override fun observe(event: CachedEvent) = track(event)
}
