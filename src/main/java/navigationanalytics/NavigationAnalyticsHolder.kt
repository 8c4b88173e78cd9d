package navigationanalytics

import app.listeners.StringEventListener
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.NavigationAnalyticsTracker

/** The main screen's navigation analytics: navigation events on the app's analytics component. */
object NavigationAnalyticsHolder {
    @JvmStatic
    val analytics: StringEventListener
        get() = NavigationAnalyticsTracker(ComponentHolder.defaultComponent)
}
