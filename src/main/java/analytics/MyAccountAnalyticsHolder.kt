package analytics

import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.MyAccountAnalyticsTracker

/** The one My Account analytics the hub's screens and dispatchers share. */
object MyAccountAnalyticsHolder {
    val instance: MyAccountAnalytics by lazy { MyAccountAnalyticsTracker(ComponentHolder.defaultComponent) }
}
