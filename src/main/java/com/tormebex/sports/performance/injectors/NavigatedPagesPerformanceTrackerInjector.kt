/*
 * Holds one sports page timing tracker over a Firebase trace manager, built on first read.
 */
package com.tormebex.sports.performance.injectors

import tracing.FirebaseTraceManager
import performance.tracking.SportsPageTimingTracker

/**
 * Injector for an [SportsPageTimingTracker].
 */
object NavigatedPagesPerformanceTrackerInjector {
    val tracker = lazy {
        SportsPageTimingTracker(FirebaseTraceManager())
    }

}
