/*
 * Forwards start and stop calls for two traces, main page loading and betslip initialization, to
 * the performance measurement; each pair shares one trace name and the calls are unguarded, so
 * order is up to the caller.
 */
package performance.tracking

import measurement.PerformanceMeasurement

class StartupTimingTracker(performanceMeasurement: PerformanceMeasurement) : PageLoadingTiming {
    private val performanceMeasurement: PerformanceMeasurement = performanceMeasurement
    override fun stopMainPageLoading() {
        performanceMeasurement.stopTrace("MainPageLoadingTime")
    }

    override fun startBetslipInitialization() {
        performanceMeasurement.startTrace("betslipInitialization")
    }

    override fun stopBetslipInitialization() {
        performanceMeasurement.stopTrace("betslipInitialization")
    }

    override fun startMainPageLoading() {
        performanceMeasurement.startTrace("MainPageLoadingTime")
    }
}
