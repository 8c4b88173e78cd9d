package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import events.createInternalEvent
import app.flow.FlowObserver
import oauth.AppConfigHolder

/**
 * Each click sends one internal event named "<Button> Clicked", with a readable label under
 * wh.generalinteraction. addProperty takes the value first and the key second.
 */
class ButtonClickAnalyticsTracker(private val eventTracker: FlowObserver) : AppConfigHolder() {

    override fun onAccountButtonClicked() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("Account Clicked")).apply {
            addProperty("My account button", "wh.generalinteraction")
        }).also(eventTracker::observe)
    }

    override fun onLoginButtonClicked() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("Login Clicked")).apply {
            addProperty("Login button", "wh.generalinteraction")
        }).also(eventTracker::observe)
    }

    override fun onDepositButtonClicked() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("Deposit Clicked")).apply {
            addProperty("Deposit button", "wh.generalinteraction")
        }).also(eventTracker::observe)
    }

    override fun onJoinButtonClicked() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("Join Clicked")).apply {
            addProperty("Join button", "wh.generalinteraction")
        }).also(eventTracker::observe)
    }
}
