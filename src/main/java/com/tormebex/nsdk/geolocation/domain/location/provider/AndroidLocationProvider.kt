/*
 * Supplies device locations through the platform LocationManager in three ways. fetchLocation
 * suspends while one fused update is requested; the fix goes through CallbackLocationListener into
 * AndroidLocationCallback, which resumes the coroutine once with coordinates, an empty result or a
 * failure. Cancelling the coroutine unregisters the listener. getLastLocation returns the newest
 * cached fix without waiting. setListener asks for one update and hands it to the caller's
 * callback on the main thread.
 */
package com.tormebex.nsdk.geolocation.domain.location.provider

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.LocationManager
import android.location.LocationRequest
import android.os.Looper
import geolocation.check.LocationProviderCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import location.LatLong
import location.LocationResult
import logging.Logger
import java.util.concurrent.Executors
import kotlin.coroutines.resume

/**
 * Location permission lint is silenced for the whole class, so callers must already hold location
 * permission; LocationManager throws SecurityException otherwise.
 */
@SuppressLint("MissingPermission")
class AndroidLocationProvider(
    context: Context
) : LocationSource {

    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val closeLocationUpdatesChannel: () -> Unit = {}

    override suspend fun fetchLocation() = suspendCancellableCoroutine<LocationResult?> {
        // An interval of 0, at most one update and a duration of Long.MAX_VALUE mean the request
        // never expires; the fetch ends only on a fix, an error or cancellation.
        val fusedLocationRequest = LocationRequest.Builder(0).apply {
            setMaxUpdates(1)
            setDurationMillis(Long.MAX_VALUE)
            setQuality(LocationRequest.QUALITY_BALANCED_POWER_ACCURACY)
        }.build()

        val fusedLocationListener =
            CallbackLocationListener(AndroidLocationCallback(it))
        FusedLocationUpdates.requestFusedUpdates(
            locationManager,
            fusedLocationRequest,
            Executors.newSingleThreadExecutor(),
            fusedLocationListener
        )
        // Without this, the listener would stay registered after a cancelled fetch.
        it.invokeOnCancellation { locationManager.removeUpdates(fusedLocationListener) }
    }

    class AndroidLocationCallback(private val continuation: CancellableContinuation<LocationResult?>) : LatLongListener {

        override fun onLocation(location: LatLong?) {
            // Resuming an already resumed continuation throws, so the isActive check turns any
            // later callback into a no-op; a null location becomes LocationResult.Empty.
            if (continuation.isActive) continuation.resume(if(location != null) LocationResult.Coordinates(location) else LocationResult.Empty)
        }

        override fun onError(error: Exception) {
            if (continuation.isActive) continuation.resume(LocationResult.Failure(error))
        }
    }

    override fun getLastLocation(): LatLong? {
        // Newest of the locations cached by the GPS, network and passive providers
        val lastKnownLocation = locationManager.run {
            // A provider with no cached fix gives null and is filtered out, and if all three are
            // null the result is null. Example: a GPS fix at time 1000 and a network fix at time
            // 2000 yields the network fix.
            arrayOf(
                getLastKnownLocation(LocationManager.GPS_PROVIDER),
                getLastKnownLocation(LocationManager.NETWORK_PROVIDER),
                getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            )
                .filterNotNull()
                .maxByOrNull { location -> location.time }
        }
        lastKnownLocation?.apply {
            Logger.d("LOCATION_PROVIDER", "Fetched last known location: $latitude, $longitude")
        } ?: Logger.d("LOCATION_PROVIDER", "Unable to fetch last known location")
        // Only latitude and longitude are kept; time and accuracy are dropped.
        return lastKnownLocation?.let {LatLong(it.latitude, it.longitude) }
    }

    @SuppressLint("MissingPermission")
    override fun setListener(locationListener: LocationProviderCallback) {
        val forwardingLocationListener = ForwardingLocationListener(locationListener)
        val criteria = Criteria()
        // An empty Criteria leaves the choice of provider to the platform, and passing the main
        // looper makes the listener run on the main thread.
        locationManager.requestSingleUpdate(criteria, forwardingLocationListener, Looper.getMainLooper())
    }
}
