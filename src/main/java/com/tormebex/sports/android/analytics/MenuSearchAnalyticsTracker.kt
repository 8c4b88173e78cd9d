/*
 * Sends internal click events for the menu and search buttons to the FlowObserver.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.events.EventFactory.createInternalEvent
import app.flow.FlowObserver

class MenuSearchAnalyticsTracker(private val eventTracker: FlowObserver) : AnalyticsTracker {

    /**
     * start reports a menu button click and stop reports a search button click, so each call
     * stands for one tap, not for a lifecycle step.
     */
    override fun start() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("Menu Clicked")).apply {
            add("Menu button", "wh.generalinteraction")
        }).also(eventTracker::observe)
    }

    override fun stop() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("Search Clicked")).apply {
            add("Search button", "wh.generalinteraction")
        }).also(eventTracker::observe)
    }
}
