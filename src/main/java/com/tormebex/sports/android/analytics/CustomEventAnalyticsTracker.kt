/*
 * Forwards custom events named by the caller to the FlowObserver as internal events.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.events.EventFactory.createInternalEvent
import app.flow.FlowObserver
import customevents.CustomEventAnalytics

class CustomEventAnalyticsTracker(private val eventTracker: FlowObserver) : CustomEventAnalytics {

    /**
     * Every entry of params becomes a property of the event, and an empty map sends the bare named
     * event.
     */
    override fun trackCustomEvent(name: String, params: HashMap<String, String>) {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent(name)).apply {
            addProperties(params)
        }).also(eventTracker::observe)
    }
}
