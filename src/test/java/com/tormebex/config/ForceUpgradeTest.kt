package com.tormebex.config

import android.content.Intent
import android.widget.TextView
import com.tormebex.config.activities.ForceUpgradeActivity
import com.tormebex.config.downloader.FileApkRepository
import com.tormebex.config.downloader.NetworkApkDownloader
import com.tormebex.sports.android.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ForceUpgradeTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theUpgradeScreenOpensByIntentOnItsMessage() {
        val intent = Intent(app, ForceUpgradeActivity::class.java).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(ForceUpgradeActivity::class.java, intent).setup().get()
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        assertEquals(app.getString(R.string.force_upgrade_message), (root.getChildAt(0) as TextView).text)
    }

    @Test
    fun theApkIsFetchedOverHttpsForAWssUrlAndSavedForTheInstaller() {
        StandInServer.start()
        val repository = FileApkRepository()
        assertTrue(runBlocking { NetworkApkDownloader(repository).downloadApk("wss://cdn.example/apk/sports.apk") })
        assertTrue(File(app.cacheDir, "wh.apk").length() > 0)
        assertEquals("content://com.tormebex.sports.android.provider/apk/wh.apk", repository.getUri().toString())
    }
}
