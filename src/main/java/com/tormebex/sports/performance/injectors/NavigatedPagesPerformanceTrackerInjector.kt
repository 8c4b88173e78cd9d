@file:JvmName("NavigatedPagesPerformanceTrackerInjector")

package com.tormebex.sports.performance.injectors

import tracing.FirebaseTraceManager
import performance.tracking.SportsPageTimingTracker

/**
 * Injector for an [SportsPageTimingTracker].
 */
val navigatedPagesPerformanceTracker by lazy {
  // Lazily created; all callers share one tracker and trace manager.
  SportsPageTimingTracker(FirebaseTraceManager())
}
