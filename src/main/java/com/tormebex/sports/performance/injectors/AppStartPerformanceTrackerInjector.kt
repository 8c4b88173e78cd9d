@file:JvmName("AppStartPerformanceTrackerInjector")

package com.tormebex.sports.performance.injectors

import com.tormebex.sports.performance.AppStartPerformanceMeasurementTracker
import tracing.FirebaseTraceManager

/**
 * Injector for an [AppStartPerformanceTracker].
 */
val appStartPerformanceTracker by lazy { AppStartPerformanceMeasurementTracker(FirebaseTraceManager()) }
