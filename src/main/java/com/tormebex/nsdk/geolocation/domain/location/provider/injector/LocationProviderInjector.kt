package com.tormebex.nsdk.geolocation.domain.location.provider.injector

import android.content.Context
import com.google.android.gms.internal.location.i_2
import com.tormebex.nsdk.geolocation.domain.location.provider.AndroidLocationProvider
import com.tormebex.nsdk.geolocation.domain.location.provider.LocationSource
import com.tormebex.nsdk.geolocation.domain.location.provider.PlayServicesLocationProvider
import sb.e_2

internal object LocationProviderInjector {
    fun createLocationProvider(applicationContext: Context): LocationSource {
        // A result code of 0 means Google Play Services are available
        val playServicesResultCode = e_2.d.d(applicationContext)
        // Any nonzero code, not only a missing install, falls back to the platform provider.
        return if (playServicesResultCode == 0) {
            // Both branches receive the same context, so callers only ever see a LocationSource.
            PlayServicesLocationProvider(
                fusedLocationProviderClient = i_2(applicationContext),
                context = applicationContext
            )
        } else {
            AndroidLocationProvider(context = applicationContext)
        }
    }
}
