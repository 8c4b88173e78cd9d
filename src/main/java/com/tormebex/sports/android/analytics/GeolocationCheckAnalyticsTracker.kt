/*
 * Logs the result of a geolocation check as a Geolocationstatus application event with the
 * Geolocationcheck counter, setting the status to available or unavailable.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.callbacks.Analytics as GeolocationCheckListener
import app.events.EventFactory.createApplicationEvent
import app.flow.FlowObserver

internal class GeolocationCheckAnalyticsTracker(private val eventTracker: FlowObserver)
    : GeolocationCheckListener {

    override fun logSuccess() {
        CachedEvent(CachedEvent.CachedEventBuilder(createApplicationEvent("Geolocationstatus")).apply {
            add("1", "wh.event.Geolocationcheck")
            add("available", "wh.Geolocationstatus")
        }).also(eventTracker::observe)
    }

    /**
     * A failure also adds the exception message under wh.exception, and a null message is sent as
     * an empty string rather than dropped.
     */
    override fun logFailure(error: Exception) {
        CachedEvent(CachedEvent.CachedEventBuilder(createApplicationEvent("Geolocationstatus")).apply {
            add("1", "wh.event.Geolocationcheck")
            add("unavailable", "wh.Geolocationstatus")
            add(error.message.orEmpty(), "wh.exception")
        }).also(eventTracker::observe)
    }
}
