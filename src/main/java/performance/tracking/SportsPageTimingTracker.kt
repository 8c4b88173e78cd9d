/*
 * Gives each sports page (in-play, Vegas, BridaTor, football, tennis) a start and a stop call on
 * one trace name per page, passed straight to the performance measurement. No flag guards these
 * calls, so the caller must pair each stop with its start and avoid repeats.
 */
package performance.tracking

import measurement.PerformanceMeasurement

class SportsPageTimingTracker(performanceMeasurement: PerformanceMeasurement) : SportsPageTiming {
    private val performanceMeasurement: PerformanceMeasurement = performanceMeasurement
    /**
     * Must use the same trace name as startInPlayLoading, or the trace started there is never
     * stopped.
     */
    override fun stopInPlayLoading() {
        performanceMeasurement.stopTrace("InPlayPageLoadingTime")
    }

    override fun stopVegasLoading() {
        performanceMeasurement.stopTrace("VegasPageLoadingTime")
    }
    override fun startBridaTorLoading() {
        performanceMeasurement.startTrace("BridaTorPageLoadingTime")
    }

    override fun startInPlayLoading() {
        performanceMeasurement.startTrace("InPlayPageLoadingTime")
    }

    override fun startFootballLoading() {
        performanceMeasurement.startTrace("FootballPageLoadingTime")
    }

    override fun stopBridaTorLoading() {
        performanceMeasurement.stopTrace("BridaTorPageLoadingTime")
    }

    override fun startVegasLoading() {
        performanceMeasurement.startTrace("VegasPageLoadingTime")
    }

    override fun startTennisLoading() {
        performanceMeasurement.startTrace("TennisPageLoadingTime")
    }
    override fun stopTennisLoading() {
        performanceMeasurement.stopTrace("TennisPageLoadingTime")
    }

    override fun stopFootballLoading() {
        performanceMeasurement.stopTrace("FootballPageLoadingTime")
    }
}
