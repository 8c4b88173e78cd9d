/*
 * When the connection listener's onReady fires, reports an AppLaunch event at both levels,
 * carrying the launch method and the metadata.
 */
package com.tormebex.sports.analytics.applaunch

import com.tormebex.sports.analytics.trackEventForAppAndInternal
import connection.AppLaunchAnalyticsData
import connection.ConnectionListener
import app.flow.FlowObserver

class AppLaunchAnalyticsTracker(
        private val eventTracker: FlowObserver
) : ConnectionListener {

    override fun onReady(analyticsData: AppLaunchAnalyticsData) {
        eventTracker.trackEventForAppAndInternal(eventName = "AppLaunch") {
            it.add(analyticsData.launchMethod.value, "Method")
            // A null metaData is recorded as an empty string rather than left out.
            it.add(analyticsData.metaData ?: "", "MetaData")
            it
        }
    }
}
