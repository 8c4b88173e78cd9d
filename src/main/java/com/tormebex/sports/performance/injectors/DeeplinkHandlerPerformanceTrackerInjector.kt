/*
 * Holds one deep link timing tracker over a Firebase trace manager, built on first read.
 */
package com.tormebex.sports.performance.injectors

import tracing.FirebaseTraceManager
import performance.tracking.DeepLinkTimingTracker

/**
 * Injector for an [DeepLinkTimingTracker].
 */
object DeeplinkHandlerPerformanceTrackerInjector {
    val tracker = lazy {
        DeepLinkTimingTracker(FirebaseTraceManager())
    }

}
