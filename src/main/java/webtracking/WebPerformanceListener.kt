/*
 * Matches each page start and finish URL first against the configured home URL and then against a
 * fixed list of path substrings, starting or stopping the matching timer. Each when block takes
 * only its first matching branch, so the home check wins over the path checks and the substrings
 * are tried in listed order; a URL that matches nothing is ignored.
 */
package webtracking

import appconfig.ConfigProvider
import com.tormebex.sports.performance.AppStartPerformanceMeasurementTracker
import listener.WebViewListener
import performance.tracking.DeepLinkTiming
import performance.tracking.PageLoadingTiming
import performance.tracking.SportsPageTiming

/**
 * Times the sportsbook's page loads: the home page (main page timing, the app start's home page
 * step and a deep link's main page timing) and the sports pages the tab bar and menu open.
 */
class WebPerformanceListener(
    private val configProvider: ConfigProvider,
    private val mainPageTiming: PageLoadingTiming,
    private val pagesTiming: SportsPageTiming,
    private val appStartTracker: AppStartPerformanceMeasurementTracker,
    private val deepLinkTiming: DeepLinkTiming
) : WebViewListener {

    private fun isHome(url: String): Boolean {
        // Without a configured base URL no page counts as home. Trailing slashes are dropped on
        // both sides, so a URL ending in one slash matches a base URL without it.
        val home = configProvider.applicationSettings.baseUrl ?: return false
        return url.trimEnd('/') == home.trimEnd('/')
    }

    override fun onPageStarted(url: String) {
        when {
            isHome(url) -> mainPageTiming.startMainPageLoading()
            "/in-play" in url -> pagesTiming.startInPlayLoading()
            "/vegas" in url -> pagesTiming.startVegasLoading()
            "/football" in url -> pagesTiming.startFootballLoading()
            "/tennis" in url -> pagesTiming.startTennisLoading()
            "/horse-racing" in url -> pagesTiming.startBridaTorLoading()
        }
    }

    override fun onPageFinished(url: String) {
        when {
            // A home finish also ends the app start's home page step, the cold boot measurement
            // and the deep link's main page timing, in this order.
            isHome(url) -> {
                mainPageTiming.stopMainPageLoading()
                appStartTracker.onHomePageNavigated()
                appStartTracker.stopColdBootMeasurement()
                deepLinkTiming.stopMainPageTiming()
            }
            "/in-play" in url -> pagesTiming.stopInPlayLoading()
            "/vegas" in url -> pagesTiming.stopVegasLoading()
            "/football" in url -> pagesTiming.stopFootballLoading()
            "/tennis" in url -> pagesTiming.stopTennisLoading()
            "/horse-racing" in url -> pagesTiming.stopBridaTorLoading()
        }
    }
}
