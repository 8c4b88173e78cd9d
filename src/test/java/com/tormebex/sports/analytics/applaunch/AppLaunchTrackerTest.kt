/*
 * Hands an app-launch report for a deep-link launch to the process-wide provider and checks that
 * exactly one AppLaunch event is recorded, with the launch method among its attributes.
 */
package com.tormebex.sports.analytics.applaunch

import app.provider2.ProviderHolder
import com.newrelic.agent.android.NewRelic
import com.tormebex.sports.android.analytics.applaunch.AppLaunchMethod
import connection.AppLaunchAnalyticsData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLaunchTrackerTest {

    @Test
    fun appLaunchReachesTheAnalyticsBackEnds() {
        // Cleared first, so only what this onReady call records is compared.
        NewRelic.recordedEvents.clear()
        // The application's start makes the app-launch tracker the launch listener the startup task hands on.
        ProviderHolder.provider.onReady(AppLaunchAnalyticsData(AppLaunchMethod.DEEPLINK, null))

        // Element 1 of each recorded event is taken as its name, and the whole list must equal one
        // name, so a second event of any kind fails.
        assertEquals(listOf("AppLaunch"), NewRelic.recordedEvents.map { it[1] })
        val attributes = NewRelic.recordedEvents[0][2] as Map<*, *>
        assertTrue(attributes.toString(), attributes.values.contains("DeepLink"))
    }
}
