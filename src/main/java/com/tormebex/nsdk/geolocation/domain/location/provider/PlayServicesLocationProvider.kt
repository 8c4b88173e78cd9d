/*
 * Supplies device locations through the Play Services fused location client. fetchLocation starts
 * a settings check, registers a one-shot update request and posts a 10-second expiry on the main
 * thread. PlayServicesLocationCallback then resumes the coroutine once, with coordinates, an empty
 * result or a failure, and cancellation clears both the expiry and the registration.
 * getLastLocation blocks on a latch until LastLocationCompleteListener stores the cached fix, and
 * setListener registers a one-shot request for an outside callback.
 */
package com.tormebex.nsdk.geolocation.domain.location.provider

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import geolocation.check.LocationProviderCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import location.LatLong
import location.LocationResult
import logging.Logger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

@SuppressLint("MissingPermission")
class PlayServicesLocationProvider(fusedLocationClient: FusedLocationProviderClient, val context: Context) : LocationSource {

    private companion object {
        /**
         * The builder is shared: interval 0, one update, and a duration of
         * TimeUnit.SECONDS.toMillis(10) = 10000 ms. Each caller calls build() to get its own
         * request.
         */
        val SINGLE_LOCATION_REQUEST_BUILDER = LocationRequest.Builder(0).apply {
            setMaxUpdates(1)
            val durationMillis = TimeUnit.SECONDS.toMillis(10)
            setDurationMillis(durationMillis)
        }
    }


    private val fusedLocationClient: FusedLocationProviderClient = fusedLocationClient

    private val closeLocationUpdatesChannel: () -> Unit = {}

    override suspend fun fetchLocation() = suspendCancellableCoroutine<LocationResult?> {
        val locationCallback = PlayServicesLocationCallback(it)
        val singleLocationRequest = SINGLE_LOCATION_REQUEST_BUILDER.build()
        val locationUpdateCallback = requestLocationUpdates(locationCallback, singleLocationRequest)
        // The request expires silently after its duration, so the fetch then ends with no location.
        val handler = Handler(Looper.getMainLooper())
        // This runs on the main looper like the updates, so it cannot interleave with a fix
        // delivery. It unregisters first, then reports null, which becomes Empty unless a fix has
        // already resumed the coroutine.
        val expiry = Runnable {
            fusedLocationClient.removeLocationUpdates(locationUpdateCallback)
            locationCallback.onLocation(null)
        }
        // The delay is the request's own duration, 10000 ms.
        handler.postDelayed(expiry, singleLocationRequest.durationMillis)
        it.invokeOnCancellation {
            // Removing the pending expiry keeps it from firing after a cancelled fetch.
            handler.removeCallbacks(expiry)
            // Unregisters the update callback from the fused location client
            fusedLocationClient.removeLocationUpdates(locationUpdateCallback)
        }
    }

    class PlayServicesLocationCallback(private val continuation: CancellableContinuation<LocationResult?>) : LatLongListener {

        override fun onLocation(location: LatLong?) {
            // An update, the expiry and a settings failure can each report, and resuming twice
            // would throw, so isActive lets only the first one through.
            if (continuation.isActive) continuation.resume(if(location != null) LocationResult.Coordinates(location) else LocationResult.Empty)
        }

        override fun onError(error: Exception) {
            if (continuation.isActive) continuation.resume(LocationResult.Failure(error))
        }
    }

    override fun getLastLocation(): LatLong? {
        return try {
            // The latch and the ObjectRef are shared with LastLocationCompleteListener, which
            // writes the result and then counts down.
            val countDownLatch = CountDownLatch(1)
            val lastLocation = Ref.ObjectRef<LatLong?>()
            // Task completion listeners added without an executor run on the main thread. Calling
            // this method on the main thread therefore blocks the listener and always ends in the
            // timeout branch.
            fusedLocationClient.lastLocation
                .addOnCompleteListener(LastLocationCompleteListener(lastLocation, this, countDownLatch))
            // Waits at most five seconds for the last location task to complete
            if (countDownLatch.await(5, TimeUnit.SECONDS)) {
                lastLocation.element?.apply {
                    Logger.d("LOCATION_PROVIDER", "Fetched last known location: $latitude, $longitude")
                } ?: Logger.d("LOCATION_PROVIDER", "Unable to fetch last known location")
                // A null here means the task failed or no cached fix exists.
                lastLocation.element
            } else {
                Logger.d("LOCATION_PROVIDER", "Timeout occurred during fetching last known location")
                null
            }
        } catch (e: InterruptedException) {
            Logger.d("LOCATION_PROVIDER", "Fetching last known location was canceled")
            // Restores the interrupt flag that await cleared, so callers further up still see the
            // interruption.
            Thread.currentThread().interrupt()
            null
        }
    }

    // Checks the location settings, then registers for updates delivered on the main looper
    private fun requestLocationUpdates(locationCallback : LatLongListener, singleLocationRequest: LocationRequest): LocationUpdateCallback {
        val requests = ArrayList<LocationRequest>().apply {
            add(singleLocationRequest)
        }
        val locationUpdateCallback = LocationUpdateCallback(locationCallback, this)
        // A location settings failure reaches the callback as an error.
        LocationServices.getSettingsClient(context)
            .checkLocationSettings(LocationSettingsRequest.Builder().addAllLocationRequests(requests).build())
            .addOnFailureListener { e -> locationCallback.onError(e) }
        // Registration does not wait for the settings check to finish; the check and the request
        // run side by side.
        fusedLocationClient.requestLocationUpdates(singleLocationRequest, locationUpdateCallback, Looper.getMainLooper())
        // The same callback object that was registered is returned, so the caller can pass it to
        // removeLocationUpdates later.
        return locationUpdateCallback
    }

    override fun setListener(locationListener: LocationProviderCallback) {
        // No expiry is posted and the returned callback is discarded, so only the request's
        // one-update limit and 10-second duration bound it.
        requestLocationUpdates(locationListener, SINGLE_LOCATION_REQUEST_BUILDER.build())
    }
}
