/*
 * Sends an internal "OAuthLogin" event to the FlowObserver when login finds no web browser to
 * open, with "MissingWebBrowser" under the "Error" field.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.events.EventFactory
import app.flow.FlowObserver
import oauth.OAuthAnalytics

class OAuthMissingBrowserAnalytics(private val eventTracker: FlowObserver): OAuthAnalytics {

    override fun trackMissingWebBrowser() {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("OAuthLogin")).apply {
                add("MissingWebBrowser", "Error")
            }
        ).also {
            eventTracker.observe(it)
        }
    }
}
