/*
 * Picks the device's location source from Google Play Services availability. When the availability
 * check succeeds, it builds a provider backed by the fused location client; otherwise it falls
 * back to the platform location provider, both bound to the given context.
 */
package com.tormebex.nsdk.geolocation.domain.location.provider.injector

import android.content.Context
import com.google.android.gms.location.LocationServices
import com.tormebex.nsdk.geolocation.domain.location.provider.AndroidLocationProvider
import com.tormebex.nsdk.geolocation.domain.location.provider.LocationSource
import com.tormebex.nsdk.geolocation.domain.location.provider.PlayServicesLocationProvider
import com.google.android.gms.common.GoogleApiAvailability

internal object LocationProviderInjector {
    fun createLocationProvider(applicationContext: Context): LocationSource {
        // A result code of 0 means Google Play Services are available
        val playServicesResultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext)
        // Any nonzero code, such as an outdated or missing Play Services install, selects the
        // platform provider, and no resolution is attempted.
        return if (playServicesResultCode == 0) {
            PlayServicesLocationProvider(
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext),
                context = applicationContext
            )
        } else {
            AndroidLocationProvider(context = applicationContext)
        }
    }
}
