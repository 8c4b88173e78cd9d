/*
 * Builds an internal "BridaTorWidgetSetup" event with no extra fields and hands it to the injected
 * FlowObserver each time widget setup is tracked.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.events.EventFactory
import app.flow.FlowObserver
import widget.BridaTorWidgetEvents

class BridaTorWidgetAnalytics(private val eventTracker: FlowObserver) : BridaTorWidgetEvents {
    override fun trackBridaTorWidgetSetup() {
        CachedEvent(CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("BridaTorWidgetSetup")))
            .also { eventTracker.observe(it) }
    }
}
