package com.tormebex.nsdk.geolocation.domain.location.provider

import com.google.android.gms.location.LocationResult
import location.LatLong
import com.google.android.gms.location.LocationCallback

/**
 * Handles the results of a location request
 * @property[callback] (LatLongListener): A [LatLongListener] which is called with the latest location, or null if there is none, for each [LocationResult].
 * @property[provider] [PlayServicesLocationProvider]: The [PlayServicesLocationProvider] this callback was created with.
 */
internal class LocationUpdateCallback(
    val callback: LatLongListener,
    val provider: PlayServicesLocationProvider
) : LocationCallback() {

    /**
     * Handle the [LocationResult] return from a request for a location.
     * @param locationResult [LocationResult]: The result of the location request.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        // Only the last entry of the list is reported; an empty list gives null, which is passed
        // on rather than skipped.
        val location = locationResult.locations.lastOrNull()
        val locationObject = location?.let { l -> LatLong(l.latitude, l.longitude) }
        // Called once per result, so the listener may get null when no location was delivered.
        callback.onLocation(locationObject)
    }
}
