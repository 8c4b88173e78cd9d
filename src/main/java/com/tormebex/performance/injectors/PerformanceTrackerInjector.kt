/*
 * Hands out one shared performance tracker, exposed only through its interface type.
 */
package com.tormebex.performance.injectors

import lib.core.nsdk.tracking.TrackerSettings
import lib.core.performance.PerformanceTracker
import lib.core.performance.PerformanceTrackerImpl

object PerformanceTrackerInjector {

    /**
     * Built with default tracker settings on first access; lazy's default mode synchronizes that
     * first initialization.
     */
    private val performanceTracker by lazy {
        PerformanceTrackerImpl(TrackerSettings())
    }

    fun getPerformanceTracker(): PerformanceTracker {
        return performanceTracker
    }
}
