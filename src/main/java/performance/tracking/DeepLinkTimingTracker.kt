/*
 * Runs two named performance traces, one for main-page deep-link handling and one for add-to-slip
 * handling, each guarded by its own active flag. A start while the flag is set, or a stop while it
 * is clear, is ignored, so repeated or unmatched calls never start or stop the same trace twice.
 */
package performance.tracking

import measurement.PerformanceMeasurement

class DeepLinkTimingTracker(performanceMeasurement: PerformanceMeasurement) : DeepLinkTiming {
    private val performanceMeasurement: PerformanceMeasurement = performanceMeasurement
    /**
     * True only between a start and its matching stop; the two flags are independent, so both
     * traces can run at once.
     */
    private var mainPageActive = false
    private var addToSlipActive = false
    override fun startMainPageTiming() {
        if (!mainPageActive) {
            mainPageActive = true
            performanceMeasurement.startTrace("MainPageDeepLinkHandlingTime")
        }
    }

    override fun stopMainPageTiming() {
        if (mainPageActive) {
            mainPageActive = false
            performanceMeasurement.stopTrace("MainPageDeepLinkHandlingTime")
        }
    }

    override fun startAddToSlipTiming() {
        if (!addToSlipActive) {
            addToSlipActive = true
            performanceMeasurement.startTrace("AddToSlipDeepLinkHandlingTime")
        }
    }

    override fun stopAddToSlipTiming() {
        if (addToSlipActive) {
            addToSlipActive = false
            performanceMeasurement.stopTrace("AddToSlipDeepLinkHandlingTime")
        }
    }
}
