package com.tormebex.config

import android.content.Intent
import android.view.View
import android.widget.Button
import app.startup.ConfigUpdaterHolder
import com.tormebex.config.activities.ForceUpgradeActivity
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.SplashActivity
import com.tormebex.util.injectors.AppColdBootStatusInjector
import config.provider.ConfigRepositoryProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import smartupdate.SmartUpdateRepositoryProvider
import standin.StandInServer
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ForceUpgradeTest {

    private val app = RuntimeEnvironment.getApplication()
    private var upgrade: ActivityController<ForceUpgradeActivity>? = null

    @After
    fun forget() {
        upgrade?.pause()?.stop()?.destroy()
        System.clearProperty("standin.data")
        ConfigRepositoryProvider.createConfigRepository().clear()
        StandInSiteStatus.forgetForegroundState()
    }

    /** Starts the launcher and gives the last intent it started once it finished. */
    private fun launch(): Intent? {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        StandInSiteStatus.idleUntil { splash.isFinishing }
        return generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull()
    }

    /**
     * The stand-in's config names a newer version: the app's first start fetches and stores it, the
     * next launch of the same run opens the upgrade screen, which downloads the APK from the stored
     * config's wss:// app URL (over https; the stand-in's data file apk/sports.apk) and installs it.
     */
    @Test
    fun anUpgradeFoundInTheSameRunOpensTheUpgradeScreenWhichDownloadsTheApkThenHandsItToTheInstaller() {
        StandInServer.start()
        StandInSiteStatus.setState("inactive")
        val data = Files.createTempDirectory("standin").toFile()
        File("stubs/server/data").copyRecursively(data)
        val config = File(data, "config/config.json")
        config.writeText(JSONObject(config.readText()).apply {
            getJSONObject("smartupdate").put("latest", JSONObject().put("version", "7.2.0"))
        }.toString())
        System.setProperty("standin.data", data.path)
        // As in a new process: the first screen start is the cold start, on which the updater checks
        // (updater and smart-update state are process-wide: another test may have checked).
        AppColdBootStatusInjector.booleanAppColdBootStatus.value.enable()
        ConfigUpdaterHolder.updater!!.updateInProgress = false
        SmartUpdateRepositoryProvider.smartUpdateRepository.checkedAt = 0

        launch()
        StandInSiteStatus.idleUntil { ConfigRepositoryProvider.createConfigRepository().get().smartUpdate.latest.version != null }
        val intent = launch()!!
        assertEquals(ForceUpgradeActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ForceUpgradeActivity::class.java, intent).also { upgrade = it }.setup().get()
        val button = activity.findViewById<Button>(R.id.force_upgrade_button)
        StandInSiteStatus.idleUntil { button.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.force_upgrade_install), button.text)
        assertArrayEquals(File(data, "apk/sports.apk").readBytes(), File(app.cacheDir, "wh.apk").readBytes())

        button.performClick()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("content://com.tormebex.sports.android.provider/apk/wh.apk", install.data.toString())
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
