/*
 * Records login results and re-login tracking through shared helper functions called with the
 * FlowObserver, rather than building CachedEvent objects here.
 */
package com.tormebex.sports.android.analytics

import app.flow.FlowObserver
import com.tormebex.sports.analytics.trackEventForAppAndInternal
import com.tormebex.sports.analytics.trackReLoginAfterBackground
import login.analytics.LoginAnalyticsData
import login.analytics.LoginAnalyticsListener

class LoginAnalyticsTracker(private val eventTracker: FlowObserver) : LoginAnalyticsListener {
    override fun trackLoginResult(loginAnalyticsData: LoginAnalyticsData) {
        // The lambda fills the builder passed in as it, and the trailing it below is the lambda's
        // result handed back to the helper.
        eventTracker.trackEventForAppAndInternal("Login") {

            it.add(loginAnalyticsData.status.value, "Status")

            it.add(loginAnalyticsData.authAnalyticsData.method, "Method")
            it.add(loginAnalyticsData.authAnalyticsData.reason.value, "Reason")
            it.add(loginAnalyticsData.authAnalyticsData.technology, "Technology")
            it.add(loginAnalyticsData.authAnalyticsData.jurisdiction, "Jurisdiction")

            // Error is added only when a detail is present, so results without a detail carry no
            // Error key.
            loginAnalyticsData.detail?.let { detail ->
                it.add(detail, "Error")
            }

            it
        }
    }

    /**
     * Clearing login data here only calls the re-login tracking helper with this tracker.
     */
    override fun clearLoginData() {
        trackReLoginAfterBackground(eventTracker)
    }
}
