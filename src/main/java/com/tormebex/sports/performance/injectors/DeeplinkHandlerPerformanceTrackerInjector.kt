@file:JvmName("DeeplinkHandlerPerformanceTrackerInjector")

package com.tormebex.sports.performance.injectors

import tracing.FirebaseTraceManager
import performance.tracking.DeepLinkTimingTracker

/**
 * Injector for an [DeepLinkTimingTracker].
 */
val deeplinkHandlerPerformanceTracker by lazy {
    // Built once on first access; every later read gets this tracker.
    DeepLinkTimingTracker(FirebaseTraceManager())
}
