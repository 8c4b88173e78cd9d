/*
 * Reports side menu navigation as application events. Both methods use the
 * wh.navigationinteraction key with the counter "1".
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.events.EventFactory.createApplicationEvent
import app.flow.FlowObserver
import app.listeners.StringEventListener

class NavigationAnalyticsTracker(private val eventTracker: FlowObserver) : StringEventListener {

    /**
     * The title gets the "SB|Mobile LHN|" prefix, so onStarted("Football") sends "SB|Mobile
     * LHN|Football". onStopped sends the title unchanged under a different event name.
     */
    override fun onStarted(title: String) {
        CachedEvent(CachedEvent.CachedEventBuilder(createApplicationEvent("Navigation interaction")).apply {
            add("1", "wh.event.navigationinteraction")
            add("SB|Mobile LHN|$title", "wh.navigationinteraction")
        }).also(eventTracker::observe)
    }

    override fun onStopped(title: String) {
        CachedEvent(CachedEvent.CachedEventBuilder(createApplicationEvent("Side Menu Interaction")).apply {
            add("1", "wh.event.navigationinteraction")
            add(title, "wh.navigationinteraction")
        }).also(eventTracker::observe)
    }
}
