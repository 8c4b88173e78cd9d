package app.location2

import location.Place

/**
 * What the geolocation check keeps between runs: when it last ran, the last place it resolved
 * and when, and whether the user has shared their location.
 */
interface GeoRepository {
    fun lastCheckTime(): Long

    fun setLastCheckTime(time: Long)

    fun lastKnownCountryTime(): Long

    fun setLastKnownCountryTime(time: Long)

    fun lastKnownPlace(): Place?

    fun setLastKnownPlace(place: Place)
}
