/*
 * Resolves a postcode to coordinates with Android's Geocoder: Failure for blank input or any
 * exception, Empty when nothing matches, otherwise Coordinates.
 */
package app.geo

import android.location.Geocoder
import location.LatLong
import location.LocationResult

class PostcodeGeocoder(private val geocoder: Geocoder) : AddressLookup {

    override fun lookup(postcode: String): LocationResult {
        if (postcode.isBlank()) {
            return LocationResult.Failure(null)
        }
        return try {
            // At most one result is requested, and only its latitude and longitude are kept.
            geocoder.getFromLocationName(postcode, 1)?.firstOrNull()
                ?.run { LocationResult.Coordinates(LatLong(latitude, longitude)) }
                ?: LocationResult.Empty
        } catch (e: Exception) {
            LocationResult.Failure(e)
        }
    }
}
