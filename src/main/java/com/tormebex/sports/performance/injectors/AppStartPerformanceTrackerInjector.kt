/*
 * Holds one app start tracker backed by a Firebase trace manager, created lazily.
 */
package com.tormebex.sports.performance.injectors

import com.tormebex.sports.performance.AppStartPerformanceMeasurementTracker
import tracing.FirebaseTraceManager

/**
 * Injector for an [AppStartPerformanceTracker].
 */
object AppStartPerformanceTrackerInjector {
    val tracker = lazy { AppStartPerformanceMeasurementTracker(FirebaseTraceManager()) }


    /**
     * Reading value builds the tracker on first use and returns it after.
     */
    val value get() = tracker.value
}
