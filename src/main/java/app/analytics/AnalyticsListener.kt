package app.analytics

import analytics.CachedEvent
import app.flow.FlowObserver

/**
 * An analytics back end. Observing an event tracks it, so a listener can stand wherever a
 * FlowObserver is taken.
 */
interface AnalyticsListener : FlowObserver {
    fun setCustomerId(customerId: String)
    fun reset() {}
    /** Starts the back end's SDK; events tracked before may be kept until then. */
    fun start() {}
    fun track(event: CachedEvent)
    override fun observe(event: CachedEvent) = track(event)
}
