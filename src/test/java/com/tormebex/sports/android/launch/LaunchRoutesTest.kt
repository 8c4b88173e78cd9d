package com.tormebex.sports.android.launch

import android.Manifest
import android.content.Intent
import android.content.pm.ShortcutManager
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.consent.ConsentManager
import auth.login.LoginPreference
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.pin.view.PinLoginActivity
import com.tormebex.util.model.ExposedAction
import pinstate.PinEnabledState
import app.notifications2.NotificationSettingsRepositoryProvider
import com.tormebex.config.activities.ForceUpgradeActivity
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.android.activities.RadioActivity
import com.tormebex.sports.android.activities.SplashActivity
import com.tormebex.sports.android.onboarding.activities.OnboardingActivity
import com.tormebex.util.injectors.AppColdBootStatusInjector
import config.provider.ConfigRepositoryProvider
import geoblock.factory.GeoBlockCheckerFactory
import oauth.AppConfigHolder
import onboarding.welcome.JoinOrLoginFragment
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import splash.FallbackConfigHolder
import user.flow.UserFlowStore
import java.io.File

/** The launcher, started as Android starts it, to the screen it routes to. */
@RunWith(RobolectricTestRunner::class)
class LaunchRoutesTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The notifications answer is kept by a process-wide repository: give it this test's app. */
    @Before
    fun freshConsent() {
        NotificationSettingsRepositoryProvider.persistentNotificationSettingsRepository =
            ConsentManager(AppConfigHolder.getSharedPreferencesPersistence(app))
    }

    @After
    fun forget() {
        ConfigRepositoryProvider.createConfigRepository().clear()
        GeoBlockCheckerFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Stores the stand-in's config.json, with [smartUpdate] added to its smartupdate section, and restarts the app on it. */
    private fun restartOnConfig(smartUpdate: Map<String, Any> = emptyMap()) {
        StandInServer.start()
        ConfigRepositoryProvider.createConfigRepository().clear()
        val config = JSONObject(File("stubs/server/data/config/config.json").readText())
        smartUpdate.forEach { (key, value) -> config.getJSONObject("smartupdate").put(key, value) }
        File(app.filesDir, "config.json").writeText(config.toString())
        app.onCreate()
        // Past the process's cold start, whose smart update would replace the stored config.
        AppColdBootStatusInjector.booleanAppColdBootStatus.value.disable()
        StandInSiteStatus.setState("inactive")
    }

    /** Starts the launcher and gives the intent it routed to once it finished. */
    private fun launch(): Intent {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        StandInSiteStatus.idleUntil { splash.isFinishing }
        return shadowOf(app).nextStartedActivity
    }

    /** Turns the geo check off (the app's own "pk_geo_check" switch), as if the location had passed. */
    private fun noGeoCheck() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pk_geo_check", false).commit()
        GeoBlockCheckerFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun View.withText(text: CharSequence): View? = when {
        this is Button && this.text == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun aDueUpgradeWinsThenOnboardingThenPinLoginThenHome() {
        // A newer version out, with no required version: the upgrade screen replaces the task.
        restartOnConfig(mapOf("latest" to JSONObject().put("version", "9.0.0")))
        val upgrade = launch()
        assertEquals(ForceUpgradeActivity::class.java.name, upgrade.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, upgrade.flags)

        // A fresh install (no location permission, no notifications answer) is onboarded.
        restartOnConfig()
        assertEquals(OnboardingActivity::class.java.name, launch().component?.className)

        // With every onboarding step answered, a logged-out user without PIN login goes home.
        noGeoCheck()
        NotificationSettingsRepositoryProvider.getRepository(app).updateConsent(true)
        UserFlowStore(PreferenceManager.getDefaultSharedPreferences(app)).markAnswered()
        assertEquals(MainActivity::class.java.name, launch().component?.className)

        // With PIN login as the stored login preference (PIN login on in config), the PIN login
        // opens, with home next.
        LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().store(PinEnabledState.prefSpecs)
        val pin = launch()
        LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().store(LoginPreference.DEFAULT_SPECS)
        assertEquals(PinLoginActivity::class.java.name, pin.component?.className)
        assertEquals("whNative://main", (pin.getSerializableExtra("extra_exposed_action") as ExposedAction).target)
    }

    @Test
    fun onboardingAsksTheNotificationsThenJoinOrLoginThenGoesHome() {
        StandInSiteStatus.restartOnStandInConfig(app)
        noGeoCheck()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        fun step() = onboarding.supportFragmentManager.findFragmentByTag("FRAGMENT_ONBOARDING_STEP")!!
        onboarding.supportFragmentManager.executePendingTransactions()
        step().requireView().withText(app.getString(R.string.push_settings_button_no_thanks))!!.performClick()
        onboarding.supportFragmentManager.executePendingTransactions()
        assertTrue(step() is JoinOrLoginFragment)
        // Back closes the join-or-login step for good: onboarding ends, and next time goes home.
        @Suppress("DEPRECATION") onboarding.onBackPressed()
        assertTrue(onboarding.isFinishing)
        val again = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        assertTrue(again.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theMainScreenPublishesTheRadioShortcutWhileTheConfigListsStations() {
        val station = JSONObject().put("title", "Racing").put("streamUrl", "https://stream.bookmaker.example/racing")
        // The app's built-in config (the main screen's tab bar comes with it), with a radio station.
        ConfigRepositoryProvider.createConfigRepository().clear()
        val config = JSONObject(Gson().toJson(FallbackConfigHolder.config))
            .put("radio", JSONObject().put("stations", JSONArray().put(station)))
        File(app.filesDir, "config.json").writeText(config.toString())
        app.onCreate()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val shortcuts = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        assertEquals(listOf("radio"), shortcuts.map { it.id })
        // Tapped, it opens the radio player, which reports the shortcut (whAppShortcut://radio).
        assertEquals("whAppShortcut://radio", shortcuts[0].intent!!.dataString)
        assertEquals(RadioActivity::class.java.name,
            app.packageManager.resolveActivity(shortcuts[0].intent!!, 0)?.activityInfo?.name)
    }
}
