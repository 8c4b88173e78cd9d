package app.callbacks

import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.GeolocationCheckAnalyticsTracker

/**
 * The geocoding analytics the geolocation check reports to: the geolocation status events on the
 * app's analytics component.
 */
object AnalyticsProvider {
    @JvmStatic
    val analytics: Analytics
        get() = GeolocationCheckAnalyticsTracker(ComponentHolder.defaultComponent)
}
