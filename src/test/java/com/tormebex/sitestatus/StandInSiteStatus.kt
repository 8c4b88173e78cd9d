package com.tormebex.sitestatus

import android.app.Application
import config.provider.ConfigRepositoryProvider
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

/** Test helpers: the app restarted on the stand-in's stored config, and the stand-in's site state. */
object StandInSiteStatus {

    /** Stores the stand-in's config.json as a smart update would, then starts the app again on it. */
    fun restartOnStandInConfig(app: Application) {
        StandInServer.start()
        ConfigRepositoryProvider.createConfigRepository().clear()
        File("stubs/server/data/config/config.json").copyTo(File(app.filesDir, "config.json"), overwrite = true)
        app.onCreate()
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
}
