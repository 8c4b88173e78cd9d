package com.tormebex.sports.android.myaccount

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.tormebex.pin.presentation.widgets.NumericKeyboardView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.state.LoginStatusHolder
import com.tormebex.oauth2.injector.OAuthRepositoryInjector
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import org.robolectric.shadows.ShadowDialog
import com.tormebex.oauth2.DeviceKeyStore
import com.tormebex.oauth2.StandInSignIn
import com.tormebex.account.view.widget.AccountWidget
import com.tormebex.sports.android.R
import com.tormebex.sports.android.basecamp.BasecampActivity
import host.HostActivity
import launcher.ActionLauncherProvider
import solmevio.UrlActionResolver
import app.userdata.UserClientHolder
import auth.login.LoginPreference
import androidx.biometric.BiometricManager
import com.tormebex.oauth2.presentation.OAuthActivity
import com.tormebex.pin.view.PinSetupActivity
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import account.FetchResult
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.login.model.LoginStatus
import com.tormebex.sitestatus.StandInSiteStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The My Account hub started by intent after a sign-in through the app's own login flow at the
 * stand-in CAS: the app's session listeners build the NIL user client and fetch the account info,
 * then the hub's Compose screens show it.
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountHubTest {

    private val app = RuntimeEnvironment.getApplication() as Application
    private val signedOutClient = UserClientHolder.userClient
    private val preference get() = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()
    private lateinit var root: View
    private var hub: ActivityController<MyAccountActivity>? = null
    private var basecamp: ActivityController<BasecampActivity>? = null
    private var login: ActivityController<OAuthActivity>? = null

    @Before
    fun signIn() {
        DeviceKeyStore.install()
        StandInSiteStatus.pastOnboarding(app)
        StandInSiteStatus.restartOnStandInConfig(app)
        StandInSignIn.login(StandInSignIn.signIn("punter", "letmein"))
        StandInSiteStatus.idleUntil { AccountInfoRepositoryInjector.getRepository().state.value is FetchResult.Fetched }
    }

    /**
     * Signs out, then closes the hub and idles last: the sign-out reaches every live screen that
     * observes the login status (e.g. a tab bar an earlier test left running), and a Compose
     * dispatch still posted when the test ends would stop every later test's Compose coroutines.
     */
    @After
    fun signOut() {
        UserClientHolder.userClient = signedOutClient
        OAuthRepositoryInjector.createRepository().clear()
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        preference.store(LoginPreference.DEFAULT_SPECS)
        hub?.pause()?.stop()?.destroy()
        basecamp?.pause()?.stop()?.destroy()
        login?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StandInSiteStatus.forgetForegroundState()
    }

    @Test
    fun hubShowsTheSignedInAccountAndOpensBalanceInformation() {
        openHub()
        StandInSiteStatus.idleUntil { "£125.50" in texts() }

        val texts = texts()
        assertTrue(texts.toString(), "My account" in texts)
        assertTrue(texts.toString(), "Account ID: 10010001" in texts)
        assertTrue(texts.toString(), "Balance information" in texts)
        assertTrue(texts.toString(), "App version:  4.6.1_GP" in texts)

        tap("Balance information")
        StandInSiteStatus.idleUntil { "Available to withdraw" in texts() && "View promotions" in texts() }
    }

    /** The toolbar's account widget, signed in, opens the hub (here on Basecamp, which gives it the launcher). */
    @Test
    fun theToolbarAccountWidgetOpensTheHub() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        ActionLauncherProvider.dispatcher.dispatchInContext(host,
            UrlActionResolver().convert("whNative://promotions?url=https://basecamp.sportsbook.example/offers")!!)
        basecamp = Robolectric.buildActivity(BasecampActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val screen = basecamp!!.get()
        while (shadowOf(screen).nextStartedActivity != null) Unit
        // The widget's first child takes its taps (ProgressButton).
        screen.findViewById<AccountWidget>(R.id.toolbarAccount).getChildAt(0).performClick()
        assertEquals(MyAccountActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    /** The store finder from the hub's "Find a shop". */
    @Test
    fun findAShopOpensTheShopMap() {
        openHub()
        tap("Find a shop")
        StandInSiteStatus.idleUntil { "Use my current location" in texts() }
    }

    /**
     * The secure preferences the config enables, on the device's keystore. PIN, of a higher
     * level than username and password, opens its setup once the user has logged in again; PINs
     * that do not match and TRY AGAIN keep the preference as it was.
     */
    @Test
    fun loginPreferencesOfferTheSecurePreferencesAndPinOpensItsSetup() {
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).apply {
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            setCanAuthenticate(true)
        }
        val before = preference.get()
        openLoginPreferences()
        listOf("Biometric login", "PIN login", "Remember me", "Automatic login").forEach(::showing)
        tap("PIN login")
        signInAgain()
        StandInSiteStatus.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PinSetupActivity::class.java.name, intent.component?.className)
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE)
        val setup = Robolectric.buildActivity(PinSetupActivity::class.java, intent).setup().get()
        listOf("4826", "4862").forEach { pin -> pin.forEach { digit -> setup.findViewById<NumericKeyboardView>(R.id.pinNumericKeyboard)
            .children.first { it is TextView && it.text == "$digit" }.performClick() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }
        setup.findViewById<TextView>(R.id.pinCta).apply { assertEquals("Try again", text.toString()) }.performClick()
        assertEquals(before, preference.get())
        tap("PIN login")
        signInAgain()
        StandInSiteStatus.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PinSetupActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** Forget me: Remember me chosen (after automatic login, of its level), then username and password once the deletion is confirmed. */
    @Test
    fun loginPreferencesDeleteTheSavedLoginDataOnConfirmation() {
        openLoginPreferences()
        tap("Automatic login")
        signInAgain()
        StandInSiteStatus.idleUntil { preference.get() == LoginPreference.AUTO_LOGIN }
        tap("Remember me")
        StandInSiteStatus.idleUntil { preference.get() == LoginPreference.SECURE_SPECS }
        tap("Username and password")
        StandInSiteStatus.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        root = ShadowDialog.getLatestDialog().window!!.decorView
        showing("Delete your saved login data?")
        tap("YES")
        StandInSiteStatus.idleUntil { preference.get() == LoginPreference.DEFAULT_SPECS }
        assertFalse(OAuthRepositoryInjector.createEncryptedStorage().hasRefreshToken())
    }

    private fun showing(text: String) {
        runCatching { StandInSiteStatus.idleUntil { text in texts() } }
        assertTrue(texts().toString(), text in texts())
    }

    private fun openLoginPreferences() {
        shadowOf(app).clearNextStartedActivities()
        openHub()
        tap("Account preferences")
        showing("Login preferences")
        tap("Login preferences")
        showing("Username and password")
    }

    /** The sign-in screen that a preference of a higher level opens: it logs in again by the stored session. */
    private fun signInAgain() {
        StandInSiteStatus.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OAuthActivity::class.java.name, intent.component?.className)
        login = Robolectric.buildActivity(OAuthActivity::class.java, intent).setup()
    }

    private fun openHub() {
        hub = Robolectric.buildActivity(MyAccountActivity::class.java, Intent(app, MyAccountActivity::class.java)).setup()
        root = hub!!.get().window.decorView
        showing("Hi Pat")
    }

    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        walk(find(root)!!.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(text: String) {
        var node: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
