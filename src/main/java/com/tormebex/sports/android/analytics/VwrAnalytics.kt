/*
 * Sends the given request id to the FlowObserver in an internal event. logInfo sends it under the
 * name "VWRStarted" and logError under "VWREnded".
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.events.EventFactory
import app.flow.FlowObserver
import app.log2.EventLogger

class VwrAnalytics(
    private val eventTracker: FlowObserver
): EventLogger {
    override fun logInfo(requestId: String) {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("VWRStarted")).apply {
                // The request id is added unchanged under "RequestId", so start and end events can
                // be matched by the same id.
                add(requestId, "RequestId")
            }
        ).also { eventTracker.observe(it) }
    }

    override fun logError(requestId: String) {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("VWREnded")).apply {
                add(requestId, "RequestId")
            }
        ).also { eventTracker.observe(it) }
    }
}
