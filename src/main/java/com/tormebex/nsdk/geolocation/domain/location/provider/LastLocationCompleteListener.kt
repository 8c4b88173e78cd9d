/*
 * Finishes the blocking last-location lookup in PlayServicesLocationProvider: a successful task
 * result is written into the shared reference, then the latch is released so the waiting thread
 * can read it.
 */
package com.tormebex.nsdk.geolocation.domain.location.provider

import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import location.LatLong
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class LastLocationCompleteListener(
    private val lastLocation: Ref.ObjectRef<LatLong?>,
    @Suppress("unused") private val provider: PlayServicesLocationProvider,
    private val countDownLatch: CountDownLatch
): OnCompleteListener<Location> {

    override fun onComplete(task: Task<Location>) {
        if (task.isSuccessful) {
            // On failure the reference is left untouched and stays null.
            lastLocation.element = (task.result as Location?)?.let { LatLong(it.latitude, it.longitude) }
        }
        // Counting down on every outcome means the waiter does not sit out its full timeout when
        // the task fails.
        countDownLatch.countDown()
    }
}
