package performance.tracking

/**
 * Timing traces of the loading of each sports page.
 */
interface SportsPageTiming {
    fun stopInPlayLoading()

    fun stopVegasLoading()

    fun startBridaTorLoading()

    fun startInPlayLoading()

    fun startFootballLoading()

    fun stopBridaTorLoading()

    fun startVegasLoading()

    fun startTennisLoading()

    fun stopTennisLoading()

    fun stopFootballLoading()
}
