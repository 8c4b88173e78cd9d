package performance.tracking

/**
 * Timing traces of the main page load and the bet slip initialization at start-up.
 */
interface PageLoadingTiming {
    fun stopMainPageLoading()

    fun startBetslipInitialization()

    fun stopBetslipInitialization()

    fun startMainPageLoading()
}
