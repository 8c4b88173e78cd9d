/*
 * Implements each GeolocationTracker callback it overrides as a no-op that returns Unit, so a
 * caller can hold a tracker that records nothing. The class is open, so a subclass can override
 * chosen methods to report real events.
 */
package app.analytics.geolocation

internal open class GeolocationAnalytics : GeolocationTracker {

    override fun trackGeolocationDisabledLocationState() = Unit

    override fun trackGeolocationUnableToDetermineState() = Unit

    override fun trackGeolocationWelcomePageState() = Unit

    override fun trackGeolocationBannedCountryState() = Unit

    override fun trackGeolocationOpenBrowser() = Unit

    override fun trackGrantPermissionClick() = Unit

    override fun trackGeolocationRetry() = Unit

    /**
     * Being final, this and trackGeolocationMoreInfo always stay no-ops, even in subclasses.
     */
    final override fun trackGeolocationOpenSettings() = Unit

    override fun trackGrantSystemPermissionClick() = Unit

    override fun trackNotGrantSystemPermissionClick() = Unit

    final override fun trackGeolocationMoreInfo() = Unit

    override fun trackGeocodingUnknownState() = Unit

    override fun trackGeocodingBanned(geoData: String?) = Unit

    override fun trackGeocodingTimedOut(className: String) = Unit

    override fun trackHighAccuracyDialog(enable: Boolean) = Unit
}
