package geoblock.factory

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import analytics.CachedEvent
import app.flow.FlowObserver
import app.provider.ComponentHolder
import com.tormebex.nsdk.geoblock.domain.locationchecker.model.GeolocationResultState
import config2.ConfigHolder
import geolocation.check.AllowAllGeoBlockChecker
import geolocation.check.GeoBlockChecker
import geolocation.check.GeolocationChecker
import geolocation.model.GeolocationResult
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeoBlockCheckTest.CountryGeocoder::class])
class GeoBlockCheckTest {

    /** The device's geocoder, answering with the country the test puts the device in. */
    @Implements(Geocoder::class)
    class CountryGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.UK).apply { countryCode = country })

        companion object {
            var country: String? = ""

            @JvmStatic
            @Implementation
            fun isPresent() = true
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun checkIn(checker: GeoBlockChecker, countryCode: String?): GeolocationResult {
        CountryGeocoder.country = countryCode
        val latch = CountDownLatch(1)
        var result: GeolocationResult? = null
        checker.checkGeolocation { result = it; latch.countDown() }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun locationIsCheckedAgainstTheAppsCountryWhitelist() {
        val events = java.util.concurrent.CopyOnWriteArrayList<CachedEvent>()
        ComponentHolder.defaultComponent = FlowObserver { events += it }
        // The factory keeps its checker and its preferences process-wide: this test's app makes its
        // own (its analytics, its preferences, which an earlier test's running check can't write to).
        GeoBlockCheckerFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        GeolocationPreferencesHolder.preferences = null
        // The app's geo config (GB, GI whitelist) makes the factory build the real checker.
        val checker = GeoBlockCheckerFactory.getChecker(app)
        assertFalse(checker === AllowAllGeoBlockChecker)
        // no check run yet, as after install
        (checker as GeolocationChecker).geoRepository.setLastCheckTime(0)
        assertTrue(checker.needsLocationRefresh())
        // Without the location permission no check can run, and the app is blocked.
        assertFalse(checker.canCheck())
        assertTrue(checker.isBanned())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5
            longitude = -0.12
            time = System.currentTimeMillis()
        }
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        assertTrue(checker.canCheck())

        val allowed = checkIn(checker, "GB")
        assertEquals(GeolocationResultState.ALLOWED, allowed.state)
        assertFalse(checker.isBanned())
        assertFalse(checker.needsLocationRefresh())
        // The reverse geocoding is reported to the app's analytics.
        assertEquals("available", events.last().attributes!!["wh.Geolocationstatus"])

        // A place without a country is judged by the last country found (GB).
        assertEquals(GeolocationResultState.ALLOWED, checkIn(checker, null).state)

        assertEquals(GeolocationResultState.BANNED, checkIn(checker, "FR").state)
        assertTrue(checker.isBanned())
    }

    @Test
    fun locationFoundAfterTheTimeoutIsNoSecondResult() {
        ComponentHolder.defaultComponent = FlowObserver { }
        GeoBlockCheckerFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        GeolocationPreferencesHolder.preferences = null
        // This app's geo config, read by the checker when it waits for a location.
        ConfigHolder.defaultInstance.locationTimeoutInSeconds = 1
        val checker = GeoBlockCheckerFactory.getChecker(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        CountryGeocoder.country = "GB"
        val results = java.util.concurrent.CopyOnWriteArrayList<GeolocationResult>()
        // No location is known yet: the check waits for one and times out.
        checker.checkGeolocation { results += it }
        fun idleFor(millis: Long, done: () -> Boolean = { false }) {
            val end = System.currentTimeMillis() + millis
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        idleFor(10_000) { results.isNotEmpty() }
        assertEquals(GeolocationResultState.TIMEOUT, results.single().state)
        // The device finds its location only now.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5
            longitude = -0.12
            time = System.currentTimeMillis()
        })
        idleFor(2_000)
        assertEquals(listOf(GeolocationResultState.TIMEOUT), results.map { it.state })
    }
}
