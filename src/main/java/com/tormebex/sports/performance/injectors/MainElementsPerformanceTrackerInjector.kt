/*
 * Holds one startup timing tracker over a Firebase trace manager, built on first read.
 */
package com.tormebex.sports.performance.injectors

import tracing.FirebaseTraceManager
import performance.tracking.StartupTimingTracker

/**
 * Injector for an [StartupTimingTracker].
 */
object MainElementsPerformanceTrackerInjector {
    val tracker = lazy {
        StartupTimingTracker(FirebaseTraceManager())
    }

}
