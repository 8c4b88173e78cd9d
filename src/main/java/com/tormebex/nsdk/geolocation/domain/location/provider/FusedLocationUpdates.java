/*
 * Static helper that subscribes a listener to the platform's "fused" location provider, with
 * callbacks delivered on the given executor.
 */
package com.tormebex.nsdk.geolocation.domain.location.provider;

import android.location.LocationManager;
import android.location.LocationRequest;

import java.util.concurrent.ExecutorService;

/**
 * Requests location updates from the fused provider.
 */
public final class FusedLocationUpdates {
    public static void requestFusedUpdates(
            LocationManager lm,
            LocationRequest req,             // platform type
            ExecutorService exec,
            CallbackLocationListener listener
    ) {
        // Updates continue until the listener is removed from the LocationManager, and nothing in
        // this class removes it.
        lm.requestLocationUpdates("fused", req, exec, listener);
    }
}
