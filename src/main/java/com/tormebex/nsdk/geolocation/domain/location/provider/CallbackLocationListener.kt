/*
 * Turns each platform Location fix into a LatLong for an AndroidLocationCallback and logs it
 * first.
 */
package com.tormebex.nsdk.geolocation.domain.location.provider

import android.location.Location
import location.LatLong
import logging.Logger

class CallbackLocationListener(private val callback: AndroidLocationProvider.AndroidLocationCallback): BaseLocationListener() {

    override fun onLocationChanged(location: Location) {
        Logger.d("LOCATION_PROVIDER", "Found location: ${location.latitude}, ${location.longitude}")
        // The callback decides whether the pending fetch still accepts the fix.
        callback.onLocation(LatLong(location.latitude, location.longitude))
    }

}
