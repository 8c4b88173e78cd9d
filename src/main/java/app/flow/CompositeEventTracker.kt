/*
 * Forwards each observed event to every wrapped FlowObserver, in constructor order.
 */
package app.flow

import analytics.CachedEvent

class CompositeEventTracker(vararg val eventTrackers: FlowObserver) :
    FlowObserver {

    override fun observe(event: CachedEvent) {
        eventTrackers.forEach { eventTracker -> eventTracker.observe(event) }
    }
}
