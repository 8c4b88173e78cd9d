package config.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.tormebex.config.model.ConfigAction
import config.provider.ConfigRepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import remoteconfig.ConfigApi
import remoteconfig.ConfigApiHolder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import smartupdate.SmartUpdateChecker
import smartupdate.SmartUpdateRepositoryProvider
import standin.StandInServer
import timestamp.CurrentTimestampProvider
import updatelistener.ConfigUpdateListenerImpl
import validation.CompositeValidator
import validation.RangeValidator
import webbridge.WebViewBridge

@RunWith(RobolectricTestRunner::class)
class ConfigRefreshTest {

    /** The stored config outlives the test in the shared in-memory repository: a new process would not see it. */
    @After
    fun forgetStoredConfig() = ConfigRepositoryProvider.createConfigRepository().clear()

    /** The config updater as AppStartupTask builds it; Retrofit answers on the main thread as on Android. */
    private fun updater(context: Context): ConfigUpdater {
        val repository = SmartUpdateRepositoryProvider.smartUpdateRepository
        val retrofit = Retrofit.Builder().baseUrl("https://bookmaker.example")
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
        return ConfigUpdater(
            SmartUpdateChecker(repository, CurrentTimestampProvider()),
            ConfigApiHolder(retrofit.create(ConfigApi::class.java), repository),
            CompositeValidator(RangeValidator(Build.VERSION.SDK_INT)),
            ConfigRepositoryProvider.createConfigRepository(),
            true,
            repository,
            WebViewBridge(context),
        )
    }

    @Test
    fun foregroundFetchesStoresAndPublishesTheNewConfigOncePerInterval() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        val published = mutableListOf<String>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                published += intent.action!!
            }
        }, IntentFilter(ConfigAction.CONFIG_UPDATED.value))
        val updater = updater(app)
        val listener = ConfigUpdateListenerImpl(updater)

        listener.onAppForegrounded(null, true)
        val end = System.currentTimeMillis() + 10_000
        while (published.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        assertEquals(listOf(ConfigAction.CONFIG_UPDATED.value), published)
        assertEquals("Config updated, please restart the app", ShadowToast.getTextOfLatestToast())
        assertFalse(updater.updateInProgress)
        // The stored config is the one a restart reads: the stand-in's, with its site status section.
        val stored = ConfigRepositoryProvider.createConfigRepository().get()
        assertEquals("4.6.1.1", stored.smartUpdate.configVersion)
        assertEquals("https://sportsbook.example/sitestatus", stored.siteStatus.siteStatusEndpoint)
        assertEquals("4.6.1.1", SmartUpdateRepositoryProvider.smartUpdateRepository.versionConfig.configVersion)

        // Within the check interval a second foreground starts no new update.
        listener.onAppForegrounded(null, false)
        assertFalse(updater.updateInProgress)
    }
}
