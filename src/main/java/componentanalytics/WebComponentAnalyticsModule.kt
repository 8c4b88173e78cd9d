package componentanalytics

import app.provider.ComponentHolder
import webanalytics.AnalyticsTracker
import webanalytics.AnalyticsTrackerImpl

/** The page's component load times go to the app's analytics component. */
object WebComponentAnalyticsModule {
    @JvmStatic
    val webComponentAnalytics: AnalyticsTracker
        get() = AnalyticsTrackerImpl(ComponentHolder.defaultComponent)
}
