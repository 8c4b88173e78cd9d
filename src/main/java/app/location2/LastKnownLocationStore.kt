/*
 * Keeps the geolocation check's last run time, last country time, last place and location-sharing
 * flag under fixed preference keys. Each getter reads straight from preferences, with nothing
 * cached here.
 */
package app.location2

import app.prefs.Preferences
import location.Place

/**
 * The geolocation check's state in the app's preferences. Times are epoch milliseconds, 0 when
 * never stored.
 */
class LastKnownLocationStore(private val preferences: Preferences) : GeoRepository {

    /**
     * Reads lastCheckTime() afresh on every access.
     */
    val lastCheckTime: Long
        get() = lastCheckTime()

    override fun lastCheckTime() = preferences.getLong(KEY_LAST_CHECK_TIME)

    /**
     * putLong takes the value first and the key second.
     */
    override fun setLastCheckTime(time: Long) = preferences.putLong(time, KEY_LAST_CHECK_TIME)

    override fun lastKnownCountryTime() = preferences.getLong(KEY_LAST_COUNTRY_TIME)

    override fun setLastKnownCountryTime(time: Long) = preferences.putLong(time, KEY_LAST_COUNTRY_TIME)

    /**
     * No place when no country was stored; the admin area may be null beside a stored country.
     */
    override fun lastKnownPlace(): Place? =
        preferences.getString(KEY_LAST_COUNTRY)?.let { Place(it, preferences.getString(KEY_LAST_ADMIN_AREA)) }

    override fun setLastKnownPlace(place: Place) {
        // Country and admin area are written as two separate entries.
        preferences.putString(KEY_LAST_COUNTRY, place.countryCode)
        preferences.putString(KEY_LAST_ADMIN_AREA, place.adminArea)
    }

    /** Set once the user has agreed to share their location on the geo-block screen. */
    fun isLocationFlagSet() = preferences.getLong(KEY_LOCATION_FLAG) != 0L

    /**
     * Stored as a long, 1 for shared and 0 otherwise; any non-zero value reads as set.
     */
    fun setLocationFlag(shared: Boolean) = preferences.putLong(if (shared) 1L else 0L, KEY_LOCATION_FLAG)

    private companion object {
        const val KEY_LAST_CHECK_TIME = "geo_last_check_time"
        const val KEY_LAST_COUNTRY_TIME = "geo_last_known_country_time"
        const val KEY_LAST_COUNTRY = "geo_last_known_country"
        const val KEY_LAST_ADMIN_AREA = "geo_last_known_admin_area"
        const val KEY_LOCATION_FLAG = "geo_location_shared"
    }
}
