package com.tormebex.sports.performance

import com.google.firebase.perf.FirebasePerformance
import com.tormebex.sports.performance.injectors.AppStartPerformanceTrackerInjector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTracingTest {

    @Test
    fun coldBootTraceCarriesTheNavigationDecisionOfItsLatestRun() {
        val tracker = AppStartPerformanceTrackerInjector.value
        tracker.startColdBootMeasurement()
        tracker.onSplashPageNavigated()
        tracker.stopColdBootMeasurement()
        // A second run reuses the trace and starts without the first run's attributes.
        tracker.startColdBootMeasurement()
        tracker.onHomePageNavigated()
        tracker.stopColdBootMeasurement()

        val traces = FirebasePerformance.getInstance().traces.filter { it.name == "ColdBootToHomePageTime" }
        assertEquals(1, traces.size)
        assertEquals(mapOf("NavigationDecision" to "HomePage"), traces[0].attributes)
    }
}
