package performance.tracking

/**
 * Timing traces of a deep link: the main page load and adding a selection to the bet slip.
 */
interface DeepLinkTiming {
    fun startMainPageTiming()

    fun stopMainPageTiming()

    fun startAddToSlipTiming()

    fun stopAddToSlipTiming()
}
