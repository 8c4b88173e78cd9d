package app.analytics.geolocation

import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.GeolocationAnalyticsTracker

/**
 * The geo-block screen's analytics: the geolocation events on the app's analytics component.
 */
internal object GeoBlockAnalyticsProvider {
    val analytics: GeolocationAnalytics
        get() = GeolocationAnalyticsTracker(ComponentHolder.defaultComponent)
}
