package app.geo

import android.location.Geocoder
import location.LatLong
import location.LocationResult2

class PostcodeGeocoder(private val geocoder: Geocoder) : AddressLookup {

    override fun lookup(postcode: String): LocationResult2 {
        // Blank input fails without calling the geocoder, with no cause attached.
        if (postcode.isBlank()) {
            return LocationResult2.Failure(null)
        }
        // Only the first match is used; no match gives Empty, any exception gives Failure.
        return try {
            geocoder.getFromLocationName(postcode, 1)?.firstOrNull()
                ?.run { LocationResult2.Coordinates(LatLong(latitude, longitude)) }
                ?: LocationResult2.Empty
        } catch (e: Exception) {
            LocationResult2.Failure(e)
        }
    }
}
