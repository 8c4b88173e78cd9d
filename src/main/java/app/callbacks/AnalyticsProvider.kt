package app.callbacks

/**
 * The geocoding analytics the geolocation check reports to; records nothing until the app sets
 * one.
 */
object AnalyticsProvider {
    @JvmStatic
    var analytics: Analytics = object : Analytics {
        override fun logSuccess() = Unit

        override fun logFailure(e: Exception) = Unit
    }
}
