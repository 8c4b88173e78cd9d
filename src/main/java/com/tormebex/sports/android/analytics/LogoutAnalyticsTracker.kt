/*
 * Records each logout through trackEventForAppAndInternal, with the status, the reason message and
 * any error as properties.
 */
package com.tormebex.sports.android.analytics

import app.flow.FlowObserver
import auth.logout.LogoutAnalytics
import auth.logout.LogoutAnalyticsData
import com.tormebex.sports.analytics.trackEventForAppAndInternal

class LogoutAnalyticsTracker(private val eventTracker: FlowObserver) : LogoutAnalytics {

    override fun trackLogout(analyticsData: LogoutAnalyticsData) {
        eventTracker.trackEventForAppAndInternal("Logout") {
            it.add(analyticsData.logoutStatus.value, "Status")
            it.add(analyticsData.logoutReason.message, "Reason")
            // The Error property is added only when logoutError is non-null. The final it returns
            // the filled builder to the helper.
            analyticsData.logoutError?.let { error -> it.add(error, "Error") }
            it
        }
    }
}
