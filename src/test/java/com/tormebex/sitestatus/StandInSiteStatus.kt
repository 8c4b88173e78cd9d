package com.tormebex.sitestatus

import android.app.ActivityThread
import android.app.Application
import android.app.Instrumentation
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.preference.PreferenceManager
import app.consent.ConsentManager
import app.notifications2.NotificationSettingsRepositoryProvider
import app.startup.SportsApplication
import com.tormebex.obroren.data.local.ShopLocationsDatabaseHolder
import com.tormebex.sitestatus.injector.SiteStatusJourneyInjector
import geoblock.factory.GeoBlockCheckerFactory
import config.provider.ConfigRepositoryProvider
import oauth.AppConfigHolder
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import user.flow.UserFlowStore

/** Test helpers: the app restarted on the stand-in's stored config, and the stand-in's site state. */
object StandInSiteStatus {

    /** Stores the stand-in's config.json as a smart update would, then starts the app again on it. */
    fun restartOnStandInConfig(app: Application) {
        StandInServer.start()
        ConfigRepositoryProvider.createConfigRepository().clear()
        File("stubs/server/data/config/config.json").copyTo(File(app.filesDir, "config.json"), overwrite = true)
        app.onCreate()
    }

    /**
     * A user past onboarding: notifications and join-or-login answered, the geo check off (the app's
     * "pk_geo_check" switch: its foreground check sends a user with no known location to onboarding).
     */
    fun pastOnboarding(app: Application) {
        NotificationSettingsRepositoryProvider.persistentNotificationSettingsRepository =
            ConsentManager(AppConfigHolder.getSharedPreferencesPersistence(app))
        NotificationSettingsRepositoryProvider.getRepository(app).updateConsent(true)
        UserFlowStore(PreferenceManager.getDefaultSharedPreferences(app)).markAnswered()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pk_geo_check", false).commit()
        forgetForegroundState()
    }

    fun setState(state: String) {
        val connection = URL("https://sportsbook.example/sitestatus?state=$state").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        check(connection.responseCode == 200)
    }

    /**
     * Runs the main looper, its clock moving with the wall clock, until [done] holds (at most
     * 15 s), while the app's network calls answer on their own threads.
     */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        check(done()) { "timed out" }
    }

    /**
     * Sends the app to the background from [screen] (it counts as backgrounded a second after its
     * last screen stops) and brings it back: the return the app's foreground listeners handle.
     */
    fun returnFromBackground(screen: ActivityController<*>) {
        val app = screen.get().application as SportsApplication
        screen.pause().stop()
        val end = System.currentTimeMillis() + 5_000
        while (!app.serviceLocator.isSet() && System.currentTimeMillis() < end) Thread.sleep(50)
        check(app.serviceLocator.isSet()) { "not backgrounded" }
        screen.start()
    }

    /**
     * Forgets what a return from background leaves in process-wide holders, as a new process
     * would: the geo checker built with this test's Application and the shop locations it stored.
     */
    fun forgetForegroundState() {
        GeoBlockCheckerFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ShopLocationsDatabaseHolder.database = null
    }

    /**
     * The journey is built once a process (at the app's first start) and starts its screens from
     * the Application it was built with; Robolectric makes a new Application, and Instrumentation,
     * for each test, so the screens it starts are recorded by that Application's Instrumentation.
     */
    private fun journeyInstrumentation(): Instrumentation {
        val journey = SiteStatusJourneyInjector.siteStatusJourney.value
        val context = journey.javaClass.getDeclaredField("context").apply { isAccessible = true }.get(journey) as ContextWrapper
        var base: Context = context
        while (base is ContextWrapper) base = base.baseContext
        val thread = base.javaClass.getDeclaredField("mMainThread").apply { isAccessible = true }.get(base) as ActivityThread
        return thread.instrumentation
    }

    /** The app's screens started since the last call: by the site status journey's Application and by this test's (other apps' intents left out). */
    fun startedScreens(): List<String> {
        val next = ShadowInstrumentation::class.java.getDeclaredMethod("getNextStartedActivity").apply { isAccessible = true }
        return setOf(journeyInstrumentation(), ShadowInstrumentation.getInstrumentation()).flatMap { instrumentation ->
            generateSequence { next.invoke(shadowOf(instrumentation)) as Intent? }.mapNotNull { it.component?.className }.toList()
        }
    }
}
