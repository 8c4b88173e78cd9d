package com.tormebex.nsdk.geolocation.domain.location.provider

import android.location.LocationListener

/**
 * Platform [LocationListener] whose subclasses only handle [onLocationChanged]; provider status
 * changes are ignored.
 */
abstract class BaseLocationListener : LocationListener {

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}
}
