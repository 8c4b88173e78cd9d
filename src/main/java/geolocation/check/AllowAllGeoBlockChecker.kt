package geolocation.check

import com.tormebex.nsdk.geoblock.domain.locationchecker.model.GeolocationResultState
import geolocation.model.GeolocationResponse
import geolocation.model.GeolocationResult

/**
 * The checker used when no geolocation check is configured: the app is never blocked, and a
 * check reports ALLOWED at once.
 */
object AllowAllGeoBlockChecker : GeoBlockChecker {
    override fun needsLocationRefresh() = false

    override fun canCheck() = true

    override fun isBanned() = false

    override fun checkGeolocation(callback: ExternalEvent) {
        callback(GeolocationResult(GeolocationResultState.ALLOWED, GeolocationResponse()))
    }
}
