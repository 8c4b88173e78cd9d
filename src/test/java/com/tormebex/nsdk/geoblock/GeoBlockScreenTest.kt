/*
 * Robolectric tests run GeoBlockFragment in a plain FragmentActivity or inside OnboardingActivity.
 * A shadow geocoder takes its country from a static field. setUp resets process-wide state. Each
 * test then sets permission, provider state and a last-known GPS fix through shadows. Because the
 * check runs on its own thread, the tests poll the main looper until the description text or the
 * onGeolocationResult callback shows the outcome. An allowed country hands the callback the
 * response. Banned, timed-out and denied cases show a state whose primary button carries a
 * GeoStateType tag, and they leave result null.
 */
package com.tormebex.nsdk.geoblock

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import geoblock.factory.GeolocationPreferencesHolder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.flow.FlowObserver
import app.provider.ComponentHolder
import com.tormebex.nsdk.geoblock.presenter.GeoStateType
import com.tormebex.nsdk.geoblock.view.GeoBlockFragment
import com.tormebex.sports.android.R
import config2.ConfigHolder
import geoblock.factory.GeoBlockCheckTest
import geoblock.factory.GeoBlockCheckerFactory
import geolocation.model.GeolocationResponse
import com.tormebex.sports.android.onboarding.activities.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The geo-block screen hosted in a plain activity: allowed, banned and permission-denied paths. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeoBlockCheckTest.CountryGeocoder::class])
class GeoBlockScreenTest {

    /**
     * The Robolectric application, used for shadows, system services and string lookups in every
     * test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Written only by the fragment's onGeolocationResult callback; JUnit makes a new instance per
     * test, so it starts null each time.
     */
    private var result: GeolocationResponse? = null

    @Before
    fun setUp() {
        ComponentHolder.defaultComponent = FlowObserver { }
        // The factory keeps its checker, and the check its preferences, for the process; each test's app gets its own.
        GeoBlockCheckerFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        GeolocationPreferencesHolder.preferences = null
    }

    /**
     * Sets up a located device: the geocoder reports country, fine location is granted, location
     * is enabled and GPS has a last-known fix stamped with the current time.
     */
    private fun locateIn(country: String) {
        GeoBlockCheckTest.CountryGeocoder.country = country
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis() })
    }

    private fun show(): GeoBlockFragment {
        // setup() brings the activity to resumed, so the fragment added below is created with its
        // view at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GeoBlockFragment().apply { onGeolocationResult = { result = it } }
        // commitNow runs the transaction synchronously, so requireView works as soon as show
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main looper until the screen shows [text] (the check runs on its own thread). */
    private fun awaitText(fragment: GeoBlockFragment, text: String): TextView {
        val description = fragment.requireView().findViewById<TextView>(R.id.geolocation_description)
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper and sleeps 10 ms per round, stopping on a match or after 10 s; the
        // assertion below then fails with the last text shown.
        while (description.text.toString() != text && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(text, description.text.toString())
        return description
    }

    /** The app's own host: onboarding's geolocation step asks for the location, then goes on in an allowed country. */
    @Test
    fun onboardingAsksForTheLocationThenGoesOnInAnAllowedCountry() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        fun step() = onboarding.get().supportFragmentManager.findFragmentByTag("FRAGMENT_ONBOARDING_STEP")
        // Same polling as awaitText but on any predicate, with no assertion of its own; callers
        // assert afterwards.
        fun settle(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        // Onboarding's geolocation step is reached once the activity has requested a permission.
        settle { shadowOf(onboarding.get()).lastRequestedPermission != null }
        // The step's toString is the failure message, naming whatever fragment is showing instead.
        assertTrue(step().toString(), step() is GeoBlockFragment)
        val asked = shadowOf(onboarding.get()).lastRequestedPermission
        // single() also fails the test if more than one permission was requested.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions.single())

        // The location is set up after the request and before the answer, so the granted result
        // finds a GB fix.
        locateIn("GB")
        onboarding.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Waits until onboarding has replaced the geolocation step with the next one.
        settle { step() !is GeoBlockFragment }
        assertFalse(step().toString(), step() is GeoBlockFragment)
        // The activity is torn down and the looper idled so its pending work finishes inside this
        // test.
        onboarding.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** In onboarding, a denied location goes to the app's settings; coming back reaches the screen. */
    @Test
    fun onboardingHandsTheScreenTheAppSettingsResult() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(onboarding.get()).lastRequestedPermission == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val asked = shadowOf(onboarding.get()).lastRequestedPermission
        // The denial goes to the activity, as the system would send it; the test expects it to
        // reach the screen.
        onboarding.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        val fragment = onboarding.get().supportFragmentManager.findFragmentByTag("FRAGMENT_ONBOARDING_STEP") as GeoBlockFragment
        awaitText(fragment, app.getString(R.string.whn_geo_permission_denied))
        fragment.requireView().findViewById<Button>(R.id.geolocation_primary_action_button).performClick()
        // The primary button in the denied state starts the app-details settings screen for a
        // result.
        val settings = shadowOf(onboarding.get()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        // Coming back cancelled, with no data, leaves the screen in the unable-to-determine state.
        shadowOf(onboarding.get()).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        awaitText(fragment, app.getString(R.string.whn_geo_unable_to_determine_location))
        onboarding.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun allowedCountryTellsTheListenerToGoOn() {
        locateIn("GB")
        show()
        val end = System.currentTimeMillis() + 10_000
        // Polls the result field every 10 ms for up to 10 s.
        while (result == null && System.currentTimeMillis() < end) Thread.sleep(10)
        // The country code is the one the shadow geocoder was given, "GB".
        assertEquals("GB", result?.countryCode)
    }

    @Test
    fun bannedCountryShowsTheBlockedView() {
        locateIn("FR")
        val fragment = show()
        // With FR set in the geocoder, the screen ends on the banned-country text.
        awaitText(fragment, app.getString(R.string.whn_geo_description_banned_country))
        val retry = fragment.requireView().findViewById<Button>(R.id.geolocation_primary_action_button)
        // The button's tag records what a press will do: read the location again.
        assertEquals(GeoStateType.RETRY_LOCATION_READ, retry.tag)
        assertNull(result)
    }

    /** No location comes within the app's timeout: the retry state says the location is unknown. */
    @Test
    fun locationTimeoutShowsUnableToDetermineLocation() {
        // A 1 s timeout and no last-known fix, so the check gives up well inside awaitText's 10 s.
        ConfigHolder.defaultInstance.locationTimeoutInSeconds = 1
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        awaitText(show(), app.getString(R.string.whn_geo_unable_to_determine_location))
        assertNull(result)
    }

    @Test
    fun viewRecreatedFromTheBackStackShowsTheCheck() {
        locateIn("FR")
        val fragment = show()
        val banned = app.getString(R.string.whn_geo_description_banned_country)
        awaitText(fragment, banned)
        val manager = fragment.parentFragmentManager
        // Replacing with an empty Fragment on the back stack destroys the geo-block fragment's
        // view but keeps the fragment.
        manager.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        manager.executePendingTransactions()
        // Pops synchronously, so the fragment's view is recreated before the wait below.
        manager.popBackStackImmediate()
        // Back on screen with a new view: the check runs again and shows its state there.
        awaitText(fragment, banned)
    }

    @Test
    fun deniedPermissionShowsTheSettingsState() {
        // No permission is granted in this test, so the screen requests fine location.
        val fragment = show()
        shadowOf(Looper.getMainLooper()).idle()
        // Without the permission the screen asks for it; the host hands the answer on.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
            shadowOf(fragment.requireActivity()).lastRequestedPermission.requestedPermissions.single())
        // The denial is handed straight to the fragment's handler, as a host would pass it on.
        fragment.onRequestPermissionsResult(5, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        awaitText(fragment, app.getString(R.string.whn_geo_permission_denied))
        val settings = fragment.requireView().findViewById<Button>(R.id.geolocation_primary_action_button)
        // The tag says a press opens the settings.
        assertEquals(GeoStateType.OPEN_SETTINGS, settings.tag)
        assertNull(result)
    }
}
