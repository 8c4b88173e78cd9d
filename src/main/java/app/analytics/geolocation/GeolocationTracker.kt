/*
 * One tracking call for each geo-block state shown or user action taken. Only the geocoding calls
 * carry data: the geo data behind a ban, which may be null, and a class name for a timeout.
 */
package app.analytics.geolocation

/**
 * The geo-block screen's analytics: what the user was shown and which actions they took.
 */
interface GeolocationTracker {
    fun trackGeolocationDisabledLocationState()
    fun trackGeolocationUnableToDetermineState()
    fun trackGeolocationWelcomePageState()
    fun trackGeolocationBannedCountryState()
    fun trackGeolocationOpenBrowser()
    fun trackGrantPermissionClick()
    fun trackGeolocationRetry()
    fun trackGeolocationOpenSettings()
    fun trackGrantSystemPermissionClick()
    fun trackNotGrantSystemPermissionClick()
    fun trackGeolocationMoreInfo()
    fun trackGeocodingUnknownState()
    fun trackGeocodingBanned(geoData: String?)
    fun trackGeocodingTimedOut(className: String)
    fun trackHighAccuracyDialog(enable: Boolean)
}
