/*
 * Drives a cold start from the launcher intent through SplashActivity to MainActivity under
 * Robolectric, and checks the Firebase Performance trace named ColdBootToHomePageTime. The trace
 * must still be running while the home page loads, then be stopped with a NavigationDecision
 * attribute once the web view reports the page finished. Splash must finish before its started
 * intent is read. The main screen is kept in a field so the @After method can tear it down and
 * reset the shared config and geo-block checker before the next test.
 */
package com.tormebex.sports.performance

import android.Manifest
import android.os.Looper
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.android.activities.SplashActivity
import com.tormebex.webview.widget.WebViewContainer
import config.provider.ConfigRepositoryProvider
import geoblock.factory.GeoBlockCheckerFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTracingTest {

    private val app = RuntimeEnvironment.getApplication()
    private var main: ActivityController<MainActivity>? = null

    /**
     * Reads the Trace's private endTime field by reflection and treats a value of zero or more as
     * stopped. The assertFalse before onPageFinished therefore relies on a running trace holding a
     * negative endTime.
     */
    private fun Trace.stopped() = Trace::class.java.getDeclaredField("endTime").apply { isAccessible = true }.getLong(this) >= 0

    @Test
    fun theColdBootTraceRunsFromTheAppStartToTheHomePageLoaded() {
        // A user past onboarding (location allowed too).
        StandInSiteStatus.pastOnboarding(app)
        // Granted on the application's shadow, so activities built afterwards in this test see
        // both location permissions as already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        // The app's start, the launcher's route home and the main screen loading the home page.
        StandInSiteStatus.restartOnStandInConfig(app)
        StandInSiteStatus.setState("inactive")
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The next started activity is read right after this, so the wait on splash.isFinishing
        // ensures the recorded intent is the one splash launched.
        StandInSiteStatus.idleUntil { splash.isFinishing }
        val home = shadowOf(app).nextStartedActivity
        // The launcher route must end at MainActivity. Any other class fails here, before the
        // trace is looked up.
        assertEquals(MainActivity::class.java.name, home.component?.className)
        main = Robolectric.buildActivity(MainActivity::class.java, home).setup()
        // The page finish is driven through this web view's client, so the container must already
        // hold a web view once setup has run.
        val webView = main!!.get().findViewById<WebViewContainer>(R.id.main_webViewContainer).getWebView()!!
        // single throws if no trace or more than one trace carries this name, so one cold start
        // must start exactly one.
        val trace = FirebasePerformance.getInstance().traces.single { it.name == "ColdBootToHomePageTime" }
        assertFalse(trace.stopped())
        // Robolectric loads no real pages, so the client's onPageFinished is called by hand with
        // the URL the screen last asked the web view to load.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)

        assertTrue(trace.stopped())
        // The attributes map must hold exactly this one entry and nothing else.
        assertEquals(mapOf("NavigationDecision" to "HomePage"), trace.attributes)
    }

    /** Closes the main screen and idles (else later Compose tests hang: h9) and forgets the stored config and geo checker. */
    @After
    fun close() {
        // The null-aware chain skips the lifecycle teardown when the test stopped before main was
        // built.
        main?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        ConfigRepositoryProvider.createConfigRepository().clear()
        // instance is a static field, so set takes null as its target object and clears the stored
        // value. The next test then does not see the checker this test created.
        GeoBlockCheckerFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
