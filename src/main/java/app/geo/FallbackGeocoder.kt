package app.geo

import com.tormebex.nsdk.geolocation.domain.geocoder.GeocoderException
import location.Place

/**
 * Geocoder that uses a main geocoder and falls back to another geocoder if
 * - the main geocoder is not available for the device
 * - the main geocoder threw an error
 *
 * @property mainGeocoder The default geocoder to use
 * @property fallbackGeocoder The fallback geocoder to use
 */
class FallbackGeocoder(
    private val mainGeocoder: ReverseGeocoder,
    private val fallbackGeocoder: NoGeocoder
) : PlaceGeocoder {

    /**
     * Always true, because the fallback covers the case where the main geocoder is unavailable.
     */
    override fun isAvailable(): Boolean = true

    @Throws(GeocoderException::class)
    override fun geocode(latitude: Double, longitude: Double): Place? {
        return when {
            // Only GeocoderException triggers the fallback; a null Place from the main geocoder is
            // returned as is.
            mainGeocoder.isAvailable() -> try {
                mainGeocoder.geocode(latitude, longitude)
            } catch (e: GeocoderException) {
                fallbackGeocoder.geocode(latitude, longitude)
            }
            else -> fallbackGeocoder.geocode(latitude, longitude)
        }
    }
}
