package config.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.startup.ConfigUpdaterHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tormebex.config.model.ConfigAction
import com.tormebex.sitestatus.StandInSiteStatus
import config.provider.ConfigRepositoryProvider
import config.provider.ConfigSource
import app.config6.AppProviders
import com.tormebex.config.model.AppVersionConfig
import device.DeviceInfo
import validation.VersionChecker
import host.HostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import smartupdate.SmartUpdateRepositoryProvider
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ConfigRefreshTest {

    /** The stored config outlives the test in the shared in-memory repository: a new process would not see it. */
    @After
    fun forget() {
        ConfigRepositoryProvider.createConfigRepository().clear()
        StandInSiteStatus.forgetForegroundState()
    }

    @Test
    fun theReturnFromBackgroundFetchesStoresAndPublishesTheNewConfigOncePerInterval() {
        StandInServer.start()
        StandInSiteStatus.setState("inactive")
        val app = RuntimeEnvironment.getApplication()
        // The updater (built at the app's first start, once a process) and the smart-update state
        // are process-wide: another test's return from background may have checked already, and a
        // refresh in flight when that test ended never finished.
        val updater = ConfigUpdaterHolder.updater!!
        updater.updateInProgress = false
        SmartUpdateRepositoryProvider.smartUpdateRepository.checkedAt = 0
        val published = mutableListOf<String>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                published += intent.action!!
            }
        }, IntentFilter(ConfigAction.CONFIG_UPDATED.value))
        val screen = Robolectric.buildActivity(HostActivity::class.java).setup()

        StandInSiteStatus.returnFromBackground(screen)
        StandInSiteStatus.idleUntil { published.isNotEmpty() }

        // (The "Config updated" toast is not read: on a device Retrofit answers on the main thread,
        // on this JVM host on OkHttp's, where no toast can be made.)
        assertEquals(listOf(ConfigAction.CONFIG_UPDATED.value), published)
        assertFalse(updater.updateInProgress)
        // The stored config (the app's config repository) is the one a restart reads: the stand-in's,
        // with its site status section.
        val stored = ConfigRepositoryProvider.createConfigRepository().get()
        assertEquals("4.6.1.1", stored.smartUpdate.configVersion)
        assertEquals("https://sportsbook.example/sitestatus", stored.siteStatus.siteStatusEndpoint)
        assertEquals("4.6.1.1", SmartUpdateRepositoryProvider.smartUpdateRepository.versionConfig.configVersion)

        // Within the check interval the next return from background starts no new update.
        StandInSiteStatus.returnFromBackground(screen)
        assertFalse(updater.updateInProgress)
    }

    /** Build metadata after a plus sign is not part of the compared version. */
    @Test
    fun anInstalledVersionWithBuildMetadataIsComparedWithoutIt() {
        val installed = object : ConfigSource { override fun getAppConfig() = DeviceInfo("4.6.1+7") }
        val config = AppVersionConfig(AppVersionConfig.AppVersionConfigBuilder().apply { configVersion = "4.6.1.1" })
        assertTrue(VersionChecker(installed, AppProviders.provider).matches(config))
    }
}
