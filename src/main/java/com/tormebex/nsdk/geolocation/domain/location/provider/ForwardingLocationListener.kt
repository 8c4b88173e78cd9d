/*
 * Forwards each platform Location fix to a LocationProviderCallback as latitude and longitude
 * after logging it; AndroidLocationProvider.setListener uses it for one-shot updates.
 */
package com.tormebex.nsdk.geolocation.domain.location.provider

import android.location.Location
import geolocation.check.LocationProviderCallback
import location.LatLong
import logging.Logger

class ForwardingLocationListener(private val callback: LocationProviderCallback): BaseLocationListener() {

    override fun onLocationChanged(location: Location) {
        Logger.d("LOCATION_PROVIDER", "Found location: ${location.latitude}, ${location.longitude}")
        callback.onLocation(LatLong(location.latitude, location.longitude))
    }
}
