package com.tormebex.sports.android.analytics

import app.auth.state.DataSourceHolder
import app.auth.state.RepositoryHolder
import auth.logout.LogoutAnalyticsData
import auth.logout.LogoutReason
import com.newrelic.agent.android.NewRelic
import com.tormebex.login.analytics.EventStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatchTest {

    @Test
    fun theLoginAndLogoutEventsReachTheSinkOfTheirLevel() {
        RuntimeEnvironment.getApplication()
        NewRelic.recordedEvents.clear()
        // The login and logout analytics the application set up, as the sign-in's foreground check
        // and the logout strategy read them: each event goes out once as APPLICATION and once as
        // INTERNAL, and New Relic takes only the INTERNAL one.
        RepositoryHolder.repository.clearLoginData()
        DataSourceHolder.dataSource.trackLogout(LogoutAnalyticsData(EventStatus.SUCCESS, LogoutReason.UserLogout, null))

        assertEquals(listOf(listOf("AppAnalytics", "ReLoginAfterBackground", emptyMap<String, Any>()),
            listOf("AppAnalytics", "Logout", mapOf("Status" to "Success", "Reason" to "User"))),
            NewRelic.recordedEvents.map { it.toList() })
    }
}
