package geolocation.check

/**
 * Decides whether the user's location blocks the app, and runs the location check.
 */
interface GeoBlockChecker {
    /** True when no check was made yet, or the last one is older than the check interval. */
    fun needsLocationRefresh(): Boolean

    /** True when the location permission is granted and a location can be had. */
    fun canCheck(): Boolean

    /** True when the last known location (or the lack of one) blocks the app. */
    fun isBanned(): Boolean

    /** Checks the current location and reports the result to [callback]. */
    fun checkGeolocation(callback: ExternalEvent)
}
