/*
 * A single test on the PlayApplication that Robolectric creates: it checks the process-wide
 * holders that startup fills from the built-in config, both PlayApplication's own rate-my-app
 * section and the sections of the base modules.
 */
package com.tormebex.sports.android.application

import app.config5.ConfigurationHolder
import app.log.ExposedActionConfig
import app.peltedor.config.PeltedorConfigurationHolder
import app.log.LoggerHolder
import appcontext.AppContextHolder
import com.tormebex.sports.android.analytics.FeedbackPromptAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pinconfig.PinConfigHolder
import tabbarstate.TabBarViewConfigurationHolder

@RunWith(RobolectricTestRunner::class)
class PlayApplicationTest {

    @Test
    fun startInstallsTheBuiltConfig() {
        // The cast fails if the manifest's application class is not PlayApplication.
        val app = RuntimeEnvironment.getApplication() as PlayApplication
        assertSame(app, AppContextHolder.application)
        // RateMyAppConfigModule, registered by PlayApplication, installed the rate-my-app section.
        val rateMyApp = ExposedActionConfig.config
        assertTrue(rateMyApp.isFeatureEnabled)
        // Two triggering events are needed, at least 1000 apart.
        assertEquals(2, rateMyApp.eventsThreshold)
        assertEquals(1000L, rateMyApp.minEventInterval)
        // The logger holder is checked by type only, not by contents.
        assertTrue(LoggerHolder.logger is FeedbackPromptAnalytics)
        // The base's modules installed their sections too, from the built-in defaults.
        assertEquals(5, TabBarViewConfigurationHolder.viewConfiguration.tabBarItems.size)
        assertEquals(false, PeltedorConfigurationHolder.peltedorConfiguration.featureEnabled)
        assertEquals(true, PinConfigHolder.pinConfiguration.isEnabled)
        assertEquals("https://api.bookmaker.example/", ConfigurationHolder.configuration.networkSettings.baseUrl)
        // Config URLs are handed out with the app's locale in place of the placeholder.
        assertEquals(
            "https://cdn.example/native/en-gb/config/android/4.6.1_GP/config.json",
            app.buildAppConfig().smartUpdate.configUrl
        )
    }
}
