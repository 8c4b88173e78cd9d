package com.tormebex.config

import android.content.Intent
import android.view.View
import android.widget.Button
import com.tormebex.config.activities.ForceUpgradeActivity
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.R
import config.provider.ConfigRepositoryProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ForceUpgradeTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forgetStoredConfig() = ConfigRepositoryProvider.createConfigRepository().clear()

    /** The screen downloads the APK from the config's wss:// app URL (over https) and installs it. */
    @Test
    fun theUpgradeScreenDownloadsTheConfiguredApkThenHandsItToTheInstaller() {
        StandInSiteStatus.restartOnStandInConfig(app)
        val intent = Intent(app, ForceUpgradeActivity::class.java).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(ForceUpgradeActivity::class.java, intent).setup().get()
        val button = activity.findViewById<Button>(R.id.force_upgrade_button)
        StandInSiteStatus.idleUntil { button.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.force_upgrade_install), button.text)
        assertTrue(File(app.cacheDir, "wh.apk").length() > 0)

        button.performClick()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("content://com.tormebex.sports.android.provider/apk/wh.apk", install.data.toString())
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
