/*
 * Sends one internal analytics event per header button click to the injected FlowObserver. Each
 * handler builds its event, attaches a single label and hands it over at once, so no state is kept
 * between clicks.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.events.EventFactory.createInternalEvent
import app.flow.FlowObserver
import oauth.AppConfigHolder

/**
 * Each click sends one internal event named "<Button> Clicked", with a readable label under
 * wh.generalinteraction. add takes the value first and the key second.
 */
class ButtonClickAnalyticsTracker(private val eventTracker: FlowObserver) : AppConfigHolder() {

    /**
     * The account, login, deposit and join handlers differ only in event name and label text. A
     * new button follows the same pattern, with its own name and label under the same key.
     */
    override fun onAccountButtonClicked() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("Account Clicked")).apply {
            add("My account button", "wh.generalinteraction")
        }).also(eventTracker::observe)
    }

    override fun onLoginButtonClicked() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("Login Clicked")).apply {
            add("Login button", "wh.generalinteraction")
        }).also(eventTracker::observe)
    }

    override fun onDepositButtonClicked() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("Deposit Clicked")).apply {
            add("Deposit button", "wh.generalinteraction")
        }).also(eventTracker::observe)
    }

    override fun onJoinButtonClicked() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("Join Clicked")).apply {
            add("Join button", "wh.generalinteraction")
        }).also(eventTracker::observe)
    }
}
