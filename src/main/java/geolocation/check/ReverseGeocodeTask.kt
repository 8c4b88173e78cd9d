/*
 * Runs reverse geocoding on an executor thread and passes the resulting country and administrative
 * area to handleCountryResult, which stores them and reports the result. A GeocoderException is
 * reported as TIMEOUT with the exception attached, and no repository times are updated.
 */
package geolocation.check

import com.tormebex.nsdk.geoblock.domain.locationchecker.model.GeolocationResultState
import com.tormebex.nsdk.geolocation.domain.geocoder.GeocoderException
import geolocation.model.GeolocationResponse
import geolocation.model.GeolocationResult
import location.LatLong

/**
 * Task to perform reverse geocoding and notify the callback when done
 */
internal class ReverseGeocodeTask(
    private val geoCallback: ExternalEvent,
    private val checker: GeolocationChecker,
    private val latLong: LatLong
) : Runnable {
    override fun run() {
        try {
            val result = checker.reverseGeocoder.geocode(latLong.latitude, latLong.longitude)
            // A null geocode result makes both values null, which handleCountryResult treats as an
            // unknown country.
            checker.handleCountryResult(result?.countryCode, result?.adminArea, geoCallback)
        } catch (e: GeocoderException) {
            geoCallback.invoke(GeolocationResult(GeolocationResultState.TIMEOUT, GeolocationResponse(error = e)))
        }
    }
}
