package com.tormebex.nsdk.geolocation.domain.location.provider

import android.location.Location
import location.LatLong
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class LastLocationCompleteListener(
    private val lastLocation: Ref.ObjectRef<LatLong?>,
    @Suppress("unused") private val provider: PlayServicesLocationProvider,
    private val countDownLatch: CountDownLatch
): xc.c_2 {

    override fun c(task: xc.g_2) {
        if (task.m()) {
            // A successful task with no location leaves the result null.
            lastLocation.element = (task.i() as Location?)?.let { LatLong(it.latitude, it.longitude) }
        }
        // Counts down whether or not the task succeeded, so the waiting caller wakes without
        // running into its timeout.
        countDownLatch.countDown()
    }
}
