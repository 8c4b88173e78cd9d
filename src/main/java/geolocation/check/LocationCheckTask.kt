package geolocation.check

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger.d

/**
 * Task which will invoke the location provider to get a location and then perform reverse geocoding on it.
 * If no location is received within the configured timeout, the checker handles the timeout
 */
internal class LocationCheckTask(
        private val checker: GeolocationChecker,
    private val callback: ExternalEvent
) : Runnable {
    override fun run() {
        val lastKnownLocation = checker.locationProvider.getLastLocation()
        val timeSinceLastCountryInSeconds = TimeUnit.SECONDS.convert(
                checker.timeProvider.now() - checker.geoRepository.lastKnownCountryTime(), TimeUnit.MILLISECONDS)
        val config = checker.geoConfig


        // The last location is reused only while the last stored country is younger than
        // maxCachedLocationAgeInSeconds. For example, a country stored 90 s ago with a 120 s limit
        // allows reuse. The age comes from the country time, not the location.
        if (lastKnownLocation != null && timeSinceLastCountryInSeconds < config.maxCachedLocationAgeInSeconds) {
            d("CHECKER", "Using last known location: ${lastKnownLocation.latitude}, ${lastKnownLocation.longitude}")
            checker.threadExecutor.execute(ReverseGeocodeTask(callback, checker, lastKnownLocation))
        } else {
            // The latch has a single count, so the first listener callback (location or error)
            // releases the wait.
            val latch = CountDownLatch(1)
            val provider = checker.locationProvider
            d("CHECKER", "Performing check with provider: ${provider::class.java.simpleName}")

            // 1 once the provider reports, 2 once the wait ends without it; the provider's
            // results after the timeout are dropped, so the callback gets no second result.
            val reported = AtomicInteger(0)
            provider.setListener(LocationProviderCallback(latch, {
                if (reported.compareAndSet(0, 1) || reported.get() == 1) callback(it)
            }, checker))

            try {
                // This blocks the executor thread. await returns false only when the timeout
                // passes before any callback.
                val timeoutOccurred = !latch.await(config.locationTimeoutInSeconds, TimeUnit.SECONDS)
                if (timeoutOccurred && reported.compareAndSet(0, 2)) {
                    checker.handleTimeout(callback, null)
                }
            } catch (e: InterruptedException) {
                if (reported.compareAndSet(0, 2)) checker.handleTimeout(callback, e)
                // The interrupt flag is restored after reporting so code further up the stack
                // still sees it.
                Thread.currentThread().interrupt()
            }
        }
    }
}
