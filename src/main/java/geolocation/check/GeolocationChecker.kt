/*
 * Decides whether the device's location is blocked, using a stored last-known place, a check
 * interval and an asynchronous location check. checkGeolocation hands a LocationCheckTask to the
 * executor. That task and its helpers call back into handleCountryResult or handleTimeout, which
 * save the check time and place in geoRepository and send one GeolocationResult to the callback.
 * isBanned, canCheck and needsLocationRefresh only read permission, location settings and
 * repository values, and never start a check.
 */
package geolocation.check

import com.tormebex.nsdk.geoblock.domain.locationchecker.model.GeolocationResultState
import com.tormebex.nsdk.geolocation.domain.location.provider.LocationSource
import app.filter.ItemFilter
import app.geo.PlaceGeocoder
import app.location.LocationAvailabilityChecker
import app.location2.GeoRepository
import app.permissions2.PermissionChecker
import config2.GeoBlockConfig
import geolocation.model.GeolocationResponse
import geolocation.model.GeolocationResult
import location.Place
import app.time.TimeSource as TimestampProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import logging.Logger.d

internal class GeolocationChecker(
    val geoRepository: GeoRepository,
    internal val locationProvider: LocationSource,
    internal val geoConfig: GeoBlockConfig,
    internal val timeProvider: TimestampProvider,
    internal val reverseGeocoder: PlaceGeocoder,
    internal val permissionChecker: PermissionChecker,
    internal val locationAvailabilityChecker: LocationAvailabilityChecker,
    internal val threadExecutor: ExecutorService,
    internal val geoAccessChecker: ItemFilter
) : GeoBlockChecker {

    /**
     * A stored time of 0 means no check was ever recorded, so a refresh is forced. Example: with
     * checkIntervalInMins 30 the limit is 1,800,000 ms; a last check at 1,000,000 and now at
     * 2,900,000 gives 1,900,000, so this returns true.
     */
    override fun needsLocationRefresh(): Boolean {
        val lastCheckTime = geoRepository.lastCheckTime()
        val timeSinceLastCheckInMillis = timeProvider.now() - lastCheckTime
        return lastCheckTime == 0L ||
                timeSinceLastCheckInMillis >= TimeUnit.MILLISECONDS.convert(
                geoConfig.checkIntervalInMins.toLong(), TimeUnit.MINUTES)
    }

    override fun canCheck() = isCheckAvailable()

    /**
     * A filter match means banned, not allowed. A stored place whose countryCode is null counts as
     * neither unknown nor matching, so it is not banned while checks are available.
     */
    override fun isBanned(): Boolean {
        val lastKnownPlace = geoRepository.lastKnownPlace()
        val checkUnavailable = !isCheckAvailable()
        val unknownNotAllowed = lastKnownPlace == null && !geoConfig.allowUnknownLocation
        val placeMatches = lastKnownPlace != null && lastKnownPlace.countryCode != null && geoAccessChecker.matches(lastKnownPlace)
        return checkUnavailable || unknownNotAllowed || placeMatches
    }

    override fun checkGeolocation(callback: ExternalEvent) {
        // Throws IllegalStateException before anything is queued when permission is missing or
        // location is off.
        check(isCheckAvailable()) { "Can not perform geo check." }
        threadExecutor.execute(LocationCheckTask(this, callback))
    }

    /**
     * A null country stores only the check time and keeps the previous place and country time. The
     * cached-code path therefore judges the older stored place. A known country replaces the
     * stored place and both timestamps before it is matched.
     */
    internal fun handleCountryResult(country: String?, adminArea: String?, callback: ExternalEvent) {
        if (country == null) {
            geoRepository.setLastCheckTime(timeProvider.now())
            d("CHECKER", "Stored last check time: ${geoRepository.lastCheckTime()}")

            val state = when {
                // isBanned also re-tests permission and location settings, so losing either one
                // here yields BANNED.
                geoConfig.useCachedCountryCode -> if (isBanned()) GeolocationResultState.BANNED else GeolocationResultState.ALLOWED
                geoConfig.allowUnknownLocation -> GeolocationResultState.ALLOWED
                else -> GeolocationResultState.BANNED
            }

            d("CHECKER", "Resolved unknown country as: $state")
            callback(GeolocationResult(state, GeolocationResponse()))
        } else {
            val now = timeProvider.now()
            geoRepository.setLastCheckTime(now)
            geoRepository.setLastKnownCountryTime(now)
            geoRepository.setLastKnownPlace(Place(country, adminArea))

            d("CHECKER", "Stored last check time: ${geoRepository.lastCheckTime()}")
            d("CHECKER", "Stored last known country time: ${geoRepository.lastKnownCountryTime()}")
            d("CHECKER", "Stored last known country: ${geoRepository.lastKnownPlace()?.countryCode}")
            d("CHECKER", "Stored last known admin area: ${geoRepository.lastKnownPlace()?.adminArea}")

            val match = geoAccessChecker.matches(Place(country, adminArea))
            val state = if (match) GeolocationResultState.BANNED else GeolocationResultState.ALLOWED
            d("CHECKER", "Resolved '$country' country and '$adminArea' administrative area as: $state")
            callback(GeolocationResult(state, GeolocationResponse(country, adminArea)))
        }
    }

    fun isCheckAvailable(): Boolean = permissionChecker.hasLocationPermission() && locationAvailabilityChecker.isLocationEnabled

    /**
     * e is null when the wait simply ran out and holds the exception when the waiting thread was
     * interrupted.
     */
    fun handleTimeout(callback: ExternalEvent, e: InterruptedException?) {
        d("CHECKER", "Timeout occurred during location check")
        if (geoConfig.useCachedCountryCode) {
            val lastKnownPlace = geoRepository.lastKnownPlace()
            if (lastKnownPlace == null) {
                callback(GeolocationResult(GeolocationResultState.TIMEOUT, GeolocationResponse(error = e)))
            } else {
                // Goes through handleCountryResult again, so the stored place is saved again with
                // the current check and country times. A stored null countryCode leads into the
                // unknown-country branch.
                handleCountryResult(lastKnownPlace.countryCode, lastKnownPlace.adminArea, callback)
            }
        } else {
            callback(GeolocationResult(GeolocationResultState.TIMEOUT, GeolocationResponse(error = e)))
        }
    }
}
