/*
 * Listener that receives the location provider's outcome for LocationCheckTask. It releases that
 * task's latch before anything else, so the wait ends as soon as any outcome arrives. A null
 * location is reported at once as BANNED. A real location is passed to ReverseGeocodeTask on the
 * executor, and an error is reported as USER_ATTENTION_REQUIRED.
 */
package geolocation.check

import com.tormebex.nsdk.geoblock.domain.locationchecker.model.GeolocationResultState
import com.tormebex.nsdk.geolocation.domain.location.provider.LatLongListener
import geolocation.model.GeolocationResponse
import geolocation.model.GeolocationResult
import location.LatLong
import java.util.concurrent.CountDownLatch
import logging.Logger.d

class LocationProviderCallback internal constructor(
    private val latch: CountDownLatch,
    private val callback: ExternalEvent,
    private val checker: GeolocationChecker
) : LatLongListener {
    override fun onLocation(latLong: LatLong?) {
        // Counting down first makes the task's await return true, so the timeout handler does not
        // also run for this outcome.
        latch.countDown()

        if (latLong == null) {
            d("CHECKER", "Received unknown or mocked location")
            callback(GeolocationResult(GeolocationResultState.BANNED, GeolocationResponse("mock")))
        } else {
            d("CHECKER", "Received location: ${latLong.latitude}, ${latLong.longitude}")
            checker.threadExecutor.execute(ReverseGeocodeTask(callback, checker, latLong))
        }
    }

    override fun onError(error: Exception) {
        latch.countDown()
        d("CHECKER", "Encountered recoverable error: ${error.message}")
        callback(GeolocationResult(GeolocationResultState.USER_ATTENTION_REQUIRED, GeolocationResponse(error = error)))
    }
}
