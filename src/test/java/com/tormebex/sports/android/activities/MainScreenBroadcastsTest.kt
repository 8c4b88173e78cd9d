/*
 * Each test starts MainActivity through start(), drives it in one of three ways (a local
 * broadcast, a link fed to the main web view's client, or a message on the page's JavaScript
 * bridge), then checks the next started activity or a process-wide holder. The holders these tests
 * touch outlive the activity: config repository, login status, rate counters, login preference,
 * SmartLockCredentialsClient.last. close() or the tests' finally blocks reset most of them. Tests
 * that need a served or stored config set it up before start(), so the screen reads it from its
 * first frame.
 */
package com.tormebex.sports.android.activities

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.app.AlertDialog
import actions.ActionHandlers
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import com.tormebex.login.model.LoginStatus
import com.tormebex.oauth2.StandInSignIn
import com.tormebex.oauth2.injector.OAuthRepositoryInjector
import com.tormebex.webview.widget.pageLink
import livetvinjection.LiveTvStateHolder
import org.robolectric.shadows.ShadowChoreographer
import player.state.PlaybackState
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import biometric.login.BiometricLoginFeature
import com.tormebex.config.activities.ForceUpgradeActivity
import com.tormebex.config.model.ConfigAction
import com.tormebex.config.model.InterceptAction
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.basecamp.BasecampActivity
import com.tormebex.webview.activities.WebViewActivity
import auth.login.LoginPreference
import config.provider.ConfigRepositoryProvider
import launcher.ActionLauncherProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import smartlockclient.SmartLockCredentialsClient
import solmevio.UrlActionResolver
import standin.StandInServer
import com.tormebex.nsdk.jsbridge.JsBridge
import preferences.WhPreferencesProvider
import rateapp2.RateAppPreferences
import java.io.File
import app.crypto.CryptoState
import com.tormebex.crypto.injectors.FactoriesInjector

/** The broadcasts the main screen's own receivers act on while it runs, and its Smart Lock prompt. */
@RunWith(RobolectricTestRunner::class)
class MainScreenBroadcastsTest {

    /**
     * The Robolectric application, used for permission grants, the files directory and the shadow
     * that records activities started from the application context.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so close() can take the screen down; it stays null when a test never calls start(), and
     * the null-aware calls in close() then do nothing.
     */
    private var screen: ActivityController<MainActivity>? = null

    /**
     * Grants both location permissions before setup() runs create, start and resume, then keeps
     * the controller in screen for close() and returns the live activity.
     */
    private fun start(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        return screen!!.get()
    }

    /**
     * LocalBroadcastManager queues the intent and delivers it through a main-looper handler, so
     * idling the main looper runs the receivers before the caller asserts; with data, the string
     * is parsed to a Uri under "extraData", and with none no extra is added.
     */
    private fun MainActivity.broadcast(action: String, data: String? = null) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(action).apply { data?.let { putExtra("extraData", Uri.parse(it)) } })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The page navigates to [url]: the main web view's client intercepts it by the config's rules. */
    private fun MainActivity.followLink(url: String): Boolean {
        // The !! throws if the container has no web view yet, so this is only valid after start().
        val webView = webViewContainer.getWebView()!!
        val link = pageLink(url)
        // Returns the client's answer (true means the link was taken over rather than loaded); the
        // idle then runs whatever the interception posted, such as a broadcast or an activity
        // start.
        return shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Closes the main screen and idles (else later Compose tests hang: h9), and forgets what the process keeps. */
    @After
    fun close() {
        // Lifecycle steps in order, pause, then stop, then destroy, so the screen unregisters as
        // it would on a device.
        screen?.pause()?.stop()?.destroy()
        // One test pauses the choreographer; unpausing here keeps that from leaking into later
        // tests, and the idle flushes what destroy posted.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        // Process-wide state is cleared so a config or Smart Lock client from this test is not
        // seen by the next.
        ConfigRepositoryProvider.createConfigRepository().clear()
        StandInSiteStatus.forgetForegroundState()
        SmartLockCredentialsClient.last = null
    }

    @Test
    fun anUpdatedConfigThatAnnouncesANewerVersionOpensTheUpgradeScreen() {
        val activity = start()
        // The first broadcast, on the unchanged config, must start nothing; this gives the
        // baseline for the second.
        activity.broadcast(ConfigAction.CONFIG_UPDATED.value)
        assertNull(shadowOf(activity).nextStartedActivity)

        // The refreshed config announces a newer version (no required one: the upgrade may be skipped).
        ConfigRepositoryProvider.createConfigRepository().clear()
        // The path is relative to the test's working directory.
        val config = JSONObject(File("stubs/server/data/config/config.json").readText())
        config.getJSONObject("smartupdate").put("latest", JSONObject().put("version", "9.0.0"))
        // The repository was cleared above, so the test relies on the second broadcast's handler
        // reading this stored file.
        File(app.filesDir, "config.json").writeText(config.toString())
        activity.broadcast(ConfigAction.CONFIG_UPDATED.value)
        // nextStartedActivity pops the recorded intent; the !! fails the test if the started
        // intent has no component.
        assertEquals(ForceUpgradeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFeedbackFormsCloseMessageRemovesTheForm() {
        val activity = start()
        // Opens the feedback form the way its side-menu link does; the idle commits the fragment
        // transaction before the lookup.
        ActionLauncherProvider.dispatcher.dispatchInContext(activity, UrlActionResolver().convert("whNative://feedback/sideMenu")!!)
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.supportFragmentManager.findFragmentByTag("PASSIVE_FEEDBACK_FRAGMENT_TAG") as DialogFragment
        (form.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("PASSIVE_FEEDBACK_FRAGMENT_TAG"))
    }

    @Test
    fun aPromotionsLinkOpensBasecamp() {
        val activity = start()
        // The page's links (InterceptRules: the promotions host and openBasecampView -> the OPEN_PROMOTIONS broadcast).
        for (link in listOf("https://promotions.sportsbook.example/offers", "whsbkh://?action=openBasecampView&url=https://promotions.sportsbook.example/offers")) {
            // Both links must be intercepted and must each start Basecamp with the same page url,
            // the second one taken from its url parameter; popping nextStartedActivity means each
            // pass sees only its own intent.
            assertTrue(activity.followLink(link))
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(BasecampActivity::class.java.name, intent.component!!.className)
            assertEquals("https://promotions.sportsbook.example/offers", intent.dataString)
        }
    }

    @Test
    fun aPromotionsPageWithItsOwnQueryOpensInBasecampWithAllOfIt() {
        // The query has two parameters, so the check shows the data keeps the whole query, both
        // the '?' and the '&' part.
        val offers = "https://promotions.sportsbook.example/offers?sport=football&tab=free"
        assertTrue(start().followLink(offers))
        assertEquals(offers, shadowOf(screen!!.get()).nextStartedActivity.dataString)
    }

    @Test
    fun onTheStandInsStoredConfigThePagesLoginLinkLogsInAndItsWithdrawLinkOpensTheWithdrawPage() {
        // Runs before start() so the screen's web view client uses that config's intercept rules.
        StandInSiteStatus.restartOnStandInConfig(app)
        val activity = start()
        try {
            // The served config's handled urls (InterceptRules): the page's authentication link, then its withdraw link.
            assertTrue(activity.followLink("whnw://?result=success&action=Authentication&token=TGT-42&username=punter"))
            assertEquals(LoginStatus.LOGGED_IN, LoginStatusHolder.loginStatus.get())
            assertTrue(activity.followLink("nw-withdraw://"))
            val page = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals("https://sports.bookmaker.example/en-gb/withdraw", page.dataString)
        } finally {
            // Login status is process-wide, so it is reset even when an assertion fails.
            LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        }
    }

    /** The page's login link (DoLoginCheck) opens the sign-in; once signed in, the link's returnURL opens. */
    @Test
    @Config(shadows = [StandInSignIn.Chrome::class])
    fun thePagesLoginCheckLinkSignsInThenOpensItsReturnPage() {
        // The server must be up and onboarding marked done before start(), or the screen would not
        // reach its web view this way.
        StandInServer.start()
        StandInSiteStatus.pastOnboarding(app)
        val activity = start()
        try {
            assertTrue(activity.followLink("https://sports.sportsbook.example/mob/betting?action=DoLoginCheck&modal_reg=0&target_page=login" +
                "&returnURL=https://sports.bookmaker.example/en-gb/deposit"))
            // Completes the sign-in that the intercepted link opened, under the
            // StandInSignIn.Chrome shadow set on this test.
            StandInSignIn.throughTheSignInPage(app, "punter", "letmein")
            assertEquals(LoginStatus.LOGGED_IN, LoginStatusHolder.loginStatus.get())
            // Read from the application's shadow, not the activity's: the return page is started
            // from the application context.
            val page = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals("https://sports.bookmaker.example/en-gb/deposit", page.dataString)
        } finally {
            // Clears the stored sign-in as well as the status, so the next test starts logged out.
            OAuthRepositoryInjector.createRepository().clear()
            LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        }
    }

    @Test
    fun aBetPlacedOnThePageCountsTowardsTheRatePrompt() {
        val activity = start()
        // The page's bet slip reports the bet on the bus; the screen's bridge broadcasts it to its bet-placed receiver.
        val page = shadowOf(activity.webViewContainer.getWebView()!!).getJavascriptInterface("nsdkBridge") as JsBridge
        // The status message goes first, ahead of the bet message.
        page.nativeCallback("""{"topic":"messageBus.status","timestamp":1,"headers":{},"data":"ready"}""")
        // The rate counters live in the process-wide preferences store: from none, and none again after.
        val rate = RateAppPreferences(WhPreferencesProvider.whPreferences())
        // Zeroes the counters before the bet so the expected count is exactly one, and again in
        // finally because the store is shared.
        rate.setTriggeringEventsTime(0L)
        rate.resetTriggeringEventsCount()
        try {
            page.nativeCallback("""{"topic":"wh.sports.betslip.headless.api-trigger-native-bet-success","timestamp":2,"headers":{},"data":{}}""")
            shadowOf(Looper.getMainLooper()).idle()
            // One bet-success message gives a count of 1.
            assertEquals(1, rate.getTriggeringEventsCount())
        } finally {
            rate.setTriggeringEventsTime(0L)
            rate.resetTriggeringEventsCount()
        }
    }

    @Test
    fun aPageLinkToBettingTvOpensTheTvAndTheCloseBroadcastClosesIt() {
        // The app's built-in config: its intercept rules and TV stream (served by the stand-in); TV links ask for a logged-in user.
        StandInServer.start()
        // The ticket is saved before start() and the status set just after it; TV links only open
        // for a logged-in user.
        PreferenceStoreFactory.createPreferenceStore().saveTicket("TGT-7")
        val activity = start()
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_IN)
        try {
            // No frames from here (the TV's buffering view rotates without end); the tab bar has composed.
            ShadowChoreographer.setPaused(true)
            // The page's link (InterceptRules: openBettingTV -> the OPEN_LIVE_TV broadcast).
            assertTrue(activity.followLink("whsbkh://?action=openBettingTV"))
            // Polls until the betting fragment exists and the TV reports Playing, because with the
            // choreographer paused a plain idle does not get there.
            StandInSiteStatus.idleUntil { activity.findBettingFragment() != null && LiveTvStateHolder.liveTvState.get() is PlaybackState.Playing }
            assertEquals("https://stream.bookmaker.example/hls/betting-tv.m3u8",
                (LiveTvStateHolder.liveTvState.get() as PlaybackState.Playing).channel.streamUrl)

            // The close broadcast, as the intercept router sends it for a closeLiveTV rule.
            ActionHandlers().create(InterceptAction.CLOSE_LIVE_TV).load(Uri.parse("whsbkh://?action=closeLiveTV"), InterceptAction.CLOSE_LIVE_TV.nativeAction)
            StandInSiteStatus.idleUntil { activity.findBettingFragment() == null }
            // Closing the fragment also returns the shared TV state to Idle.
            assertEquals(PlaybackState.Idle, LiveTvStateHolder.liveTvState.get())
        } finally {
            LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        }
    }

    @Test
    fun biometricLoginSetUpAsksSmartLockForCredentials() {
        // Makes the device report a strong biometric that can authenticate, so the biometric login
        // feature can be set up.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).apply {
            setAuthenticatorType(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG)
            setCanAuthenticate(true)
        }
        val preference = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()
        // Stored before start(), so the screen starts up with biometric login as its login
        // preference; finally restores the default.
        preference.store(BiometricLoginFeature.FEATURE)
        // the cryptographer that the app's start makes on the device's keystore
        StandInSiteStatus.idleUntil { FactoriesInjector.cryptographerStateRepository.value.getSecret() is CryptoState.Initialized }
        try {
            val activity = start()
            // SmartLockCredentialsClient.last records the client the screen made: it must belong
            // to this activity and hold exactly one request.
            assertEquals(activity, SmartLockCredentialsClient.last!!.activity)
            assertEquals(1, SmartLockCredentialsClient.last!!.requests.size)
        } finally {
            preference.store(LoginPreference.DEFAULT_SPECS)
        }
    }
}
