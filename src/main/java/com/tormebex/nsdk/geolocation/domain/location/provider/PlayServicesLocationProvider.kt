package com.tormebex.nsdk.geolocation.domain.location.provider

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.fentavio.peltedor.exoplayer2.core.h0_2
import com.google.android.gms.internal.location.i_2
import com.google.android.gms.internal.location.k_2
import com.google.android.gms.internal.location.l_2
import com.google.android.gms.location.LocationRequest
import geolocation.check.LocationProviderCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import location.LatLong
import location.LocationResult2 as LocationResult
import logging.Logger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tb.l0_2
import tb.m0_2
import tb.n_2
import tb.o0_2
import tb.p0_2
import tb.w0
import ub.m_2
import xc.c0_2

@SuppressLint("MissingPermission")
class PlayServicesLocationProvider(fusedLocationClient: i_2, val context: Context) : LocationSource {

    private companion object {
        /**
         * Shared builder: each fetch builds a fresh request from it. The duration is 10 s = 10 000
         * ms, checked to be positive before it is stored.
         */
        val SINGLE_LOCATION_REQUEST_BUILDER = LocationRequest.a_2().apply {
            this.f = 1
            val durationMillis = TimeUnit.SECONDS.toMillis(10)
            m_2.a("durationMillis must be greater than 0", durationMillis > 0L)
            this.e = durationMillis
        }
    }


    private val fusedLocationClient: lc.a_2 = fusedLocationClient

    private val closeLocationUpdatesChannel: () -> Unit = {}

    override suspend fun fetchLocation() = suspendCancellableCoroutine<LocationResult?> {
        val locationCallback = PlayServicesLocationCallback(it)
        // Kept so cancellation removes exactly this registration and no other.
        val locationUpdateCallback = requestLocationUpdates(locationCallback, SINGLE_LOCATION_REQUEST_BUILDER.a())
        it.invokeOnCancellation {
            // Unregisters the update callback from the fused location client
            val client: com.google.android.gms.common.api.b_2 = fusedLocationClient as i_2
            val simpleName = lc.c_2::class.java.simpleName
            m_2.i(locationUpdateCallback, "Listener must not be null")
            m_2.f("Listener type must not be empty", simpleName)
            client.b(tb.h_2.a_2(locationUpdateCallback, simpleName), 2418)
                .f(Executor { runnable -> runnable.run() }, com.google.android.gms.internal.location.d_2.a)
        }
    }

    class PlayServicesLocationCallback(private val continuation: CancellableContinuation<LocationResult?>) : LocationListener2 {

        override fun onLocation(location: LatLong?) {
            // Resuming a continuation twice throws, so any callback after the first result or
            // after cancellation is ignored.
            if (continuation.isActive) continuation.resume(if(location != null) LocationResult.Coordinates(location) else LocationResult.Empty)
        }

        override fun onError(error: Exception) {
            if (continuation.isActive) continuation.resume(LocationResult.Failure(error))
        }
    }

    override fun getLastLocation(): LatLong? {
        return try {
            // The latch blocks the calling thread until the listener counts down, or for at most
            // five seconds.
            val countDownLatch = CountDownLatch(1)
            // The listener writes the result here before counting down, so it is visible once
            // await returns true.
            val lastLocation = Ref.ObjectRef<LatLong?>()
            val client: com.google.android.gms.common.api.b_2 = fusedLocationClient as i_2
            val builder = n_2.a_2()
            builder.a = com.google.android.gms.internal.location.e_2.a
            builder.d = 2414
            client.c(0, builder.a())
                .c(LastLocationCompleteListener(lastLocation, this, countDownLatch))
            // Waits at most five seconds for the last location task to complete
            if (countDownLatch.await(5, TimeUnit.SECONDS)) {
                lastLocation.element?.apply {
                    Logger.d("LOCATION_PROVIDER", "Fetched last known location: $latitude, $longitude")
                } ?: Logger.d("LOCATION_PROVIDER", "Unable to fetch last known location")
                // Null here means the task did not succeed or had no location.
                lastLocation.element
            } else {
                Logger.d("LOCATION_PROVIDER", "Timeout occurred during fetching last known location")
                null
            }
        } catch (e: InterruptedException) {
            Logger.d("LOCATION_PROVIDER", "Fetching last known location was canceled")
            // await clears the interrupt flag when it throws, so it is set again for callers up
            // the stack.
            Thread.currentThread().interrupt()
            null
        }
    }

    // Checks the location settings, then registers for updates delivered on the main looper
    private fun requestLocationUpdates(locationCallback : LocationListener2, singleLocationRequest: LocationRequest): LocationUpdateCallback {
        val requests = ArrayList<LocationRequest>().apply {
            add(singleLocationRequest)
        }
        val locationUpdateCallback = LocationUpdateCallback(locationCallback, this)
        val gmsLocRequest = lc.e_2(requests,  false, false)
        val settingsApi = lc.d_2.a
        val client: com.google.android.gms.common.api.b_2 = l_2(context)
        val builder = n_2.a_2()
        builder.a = k_2(gmsLocRequest)
        builder.d = 2426
        val checkSettingsTask: c0_2 = client.c(0, builder.a())
        val callback = h0_2(locationCallback)
        checkSettingsTask.d(xc.i_2.a, callback)
        // Updates go to the main looper. The current thread's looper is used only if that is null,
        // and must then exist.
        var looper = Looper.getMainLooper()
        val client2 = fusedLocationClient as i_2
        if (looper == null) {
            looper = Looper.myLooper()
            m_2.i(looper, "invalid null looper")
        }
        val simpleName = lc.c_2::class.java.simpleName
        val listenerHolder = tb.h_2(looper, locationUpdateCallback, simpleName)
        val updatesListener = com.google.android.gms.internal.location.h_2(client2, listenerHolder)
        val registerCall = com.google.android.gms.internal.location.b_2(updatesListener, singleLocationRequest)
        val registration = tb.l_2()
        registration.a = registerCall
        registration.b = updatesListener
        registration.c = listenerHolder
        registration.d = 2436
        val listenerKey = listenerHolder.c
        m_2.i(listenerKey, "Key must not be null")
        val holder = registration.c
        val methodKey = registration.d
        val registerMethod = o0_2(registration, holder, methodKey)
        val unregisterMethod = p0_2(registration, listenerKey)
        m_2.i(holder.c, "Listener has already been released.")
        val apiManager = client2.h
        val taskSource = xc.h_2()
        apiManager.e(taskSource, methodKey, client2)
        val registrationRequest = w0(m0_2(registerMethod, unregisterMethod), taskSource)
        val handler = apiManager.m
        handler.sendMessage(handler.obtainMessage(8, l0_2(registrationRequest, apiManager.i.get(), client2)))
        // Registration finishes later, when the handler processes the message. The callback is
        // returned straight away so the caller can unregister it.
        return locationUpdateCallback
    }

    override fun setListener(locationListener: LocationProviderCallback) {
        // Uses the same single request as fetchLocation, but reports to the given listener.
        requestLocationUpdates(locationListener, SINGLE_LOCATION_REQUEST_BUILDER.a())
    }
}
