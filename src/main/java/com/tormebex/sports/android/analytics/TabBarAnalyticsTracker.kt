/*
 * Sends an internal NativeTabBar event for each tab bar tap.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.events.EventFactory.createInternalEvent
import app.flow.FlowObserver
import tabbar.TabBarAnalytics

class TabBarAnalyticsTracker(private val eventTracker: FlowObserver) : TabBarAnalytics {

    override fun onTabBarTapped(tapId: String) {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("NativeTabBar")).apply {
            // The tap id becomes part of the key, so tapping "home" sends 1 under
            // "wh.event.tabBarInteraction.home".
            add(1, "wh.event.tabBarInteraction.$tapId")
        }).also(eventTracker::observe)
    }
}
