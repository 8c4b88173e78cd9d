package com.tormebex.sports.android.analytics

import app.provider.ComponentHolder
import com.newrelic.agent.android.NewRelic
import com.tormebex.sports.analytics.trackReLoginAfterBackground
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatchTest {

    @Test
    fun trackedEventsReachTheSinkOfTheirLevel() {
        RuntimeEnvironment.getApplication()
        NewRelic.recordedEvents.clear()
        // An app tracker on the default component that the application set up: it sends the event
        // once as APPLICATION and once as INTERNAL, and New Relic takes only the INTERNAL one.
        trackReLoginAfterBackground(ComponentHolder.getDefaultComponent())

        assertEquals(1, NewRelic.recordedEvents.size)
        assertEquals(listOf("AppAnalytics", "ReLoginAfterBackground", emptyMap<String, Any>()),
            NewRelic.recordedEvents[0].toList())
    }
}
