/*
 * Reverse-geocodes coordinates into a Place with Android's Geocoder, logging success or failure to
 * Analytics and rethrowing any error as GeocoderException.
 */
package app.geo

import android.location.Geocoder
import app.callbacks.Analytics
import com.tormebex.nsdk.geolocation.domain.geocoder.GeocoderException
import location.Place

class ReverseGeocoder(private val geocoder: Geocoder, private val analytics: Analytics) :
    PlaceGeocoder {

    /**
     * Depends only on whether the platform has a Geocoder implementation, not on this instance.
     */
    override fun isAvailable(): Boolean = Geocoder.isPresent()

    @Throws(GeocoderException::class)
    override fun geocode(latitude: Double, longitude: Double): Place? {
        return try {
            val address = geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()
            val country = address?.countryCode
            val area = address?.adminArea
            val message =
                "Detected country '$country' and administrative area'$area' for location: $latitude, $longitude"
            analytics.logSuccess()
            // Without a country code the result is null; a missing admin area is kept as null.
            country?.let { Place(countryCode = it, adminArea = area) }
        } catch (e: Exception) {
            val message = "Unable to geocode location: $latitude, $longitude"
            analytics.logFailure(e)
            // Any exception in the try block, including one thrown by logSuccess, is logged as a
            // failure and then wrapped.
            throw GeocoderException(e)
        }
    }
}
