package performance.tracking

/**
 * Measures the cold boot up to the first page and records where the start-up navigated to.
 */
interface AppStartPerformanceTracker {
    fun onHomePageNavigated()

    fun onVirtualWaitingRoomNavigated()

    fun onSplashPageNavigated()

    fun startColdBootMeasurement()

    fun stopColdBootMeasurement()
}
