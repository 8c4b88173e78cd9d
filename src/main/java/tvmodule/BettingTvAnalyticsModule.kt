package tvmodule

import app.provider.ComponentHolder
import tvanalytics.BettingTvAnalytics

/**
 * The live TV's analytics, sending to the app's default event tracker.
 */
object BettingTvAnalyticsModule {
    val bettingTvAnalytics: BettingTvAnalytics by lazy { BettingTvAnalytics(ComponentHolder.defaultComponent) }
}
