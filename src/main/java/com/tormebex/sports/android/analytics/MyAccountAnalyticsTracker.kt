/*
 * Sends My Account screen taps and connectivity alerts as internal events. All of them use the
 * name MyAccount, so only their properties tell them apart.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.events.EventFactory.createInternalEvent
import app.flow.FlowObserver
import analytics.MyAccountAnalytics

class MyAccountAnalyticsTracker(private val eventTracker: FlowObserver) : MyAccountAnalytics {

    override fun onAccountTapped(tapId: String) {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("MyAccount")).apply {
            add(tapId, "TapID")
        }).also(eventTracker::observe)
    }

    /**
     * Reports a connection alert with Internet Status fixed to On. By contrast,
     * onInternetStatusChanged(false) sends NoInternet and Off.
     */
    override fun onConnectionIssue() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("MyAccount")).apply {
            add("ConnectionIssue", "Alert Status")
            add("On", "Internet Status")
        }).also(eventTracker::observe)
    }

    /**
     * With the network available the event carries NoAlert and On; without it, NoInternet and Off.
     */
    override fun onInternetStatusChanged(isNetworkAvailable: Boolean) {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("MyAccount")).apply {
            add(if (isNetworkAvailable) "NoAlert" else "NoInternet", "Alert Status")
            add(if (isNetworkAvailable) "On" else "Off", "Internet Status")
        }).also(eventTracker::observe)
    }
}
