package com.tormebex.biometric

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import app.auth.state.AuthStateFactory
import app.auth.state.AuthStatusHolder
import app.auth.state.LoginStatusHolder
import auth.login.AuthRequest
import auth.login.LoginPreference
import biometric.login.BiometricLoginFeature
import com.tormebex.biometric.login.error.dialog.BiometricLoginErrorDialog
import com.tormebex.biometric.login.presentation.BiometricLoginActivity
import com.tormebex.biometric.suggest.injector.BiometricLoginSuggestRepositoryInjector
import com.tormebex.biometric.suggest.presentation.BiometricLoginSuggestDialog
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.oauth2.StandInSignIn
import com.tormebex.oauth2.injector.OAuthRepositoryInjector
import com.tormebex.oauth2.presentation.OAuthActivity
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

/**
 * Biometric login and its suggestion as the app's config modules wire them: the biometric login
 * preference opens the biometric prompt screen while the device can use biometrics, and falls back
 * to the sign-in page with the default preference once it cannot; a logged-in user who accepts
 * the suggestion gets biometric login and is not asked again. The prompt's answers (recognised,
 * lockout) come from Robolectric's prompt shadow, through the callback the screen hands the prompt.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val preference get() = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()
    private var screen: ActivityController<MainActivity>? = null
    private val biometrics
        get() = Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))

    @Before
    fun setUp() {
        StandInSiteStatus.restartOnStandInConfig(app)
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        biometrics.setCanAuthenticate(true)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        OAuthRepositoryInjector.createRepository().clear()
        preference.store(LoginPreference.DEFAULT_SPECS)
        AuthStatusHolder.authStatusFlow.value = AuthProcessStatus.IDLE
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        // the sign-out reaches screens that earlier tests left running: their work runs now, in this test
        shadowOf(Looper.getMainLooper()).idle()
        StandInSiteStatus.forgetForegroundState()
    }

    private fun biometricLogin(): String? = biometricLoginIntent()?.component?.className

    private fun biometricLoginIntent(): Intent? {
        AuthStatusHolder.authStatusFlow.value = AuthProcessStatus.IDLE
        AuthStateFactory.createAuthState().createStrategy(app).authenticate(AuthRequest(BiometricLoginFeature.FEATURE))
        return shadowOf(app).nextStartedActivity
    }

    /** The biometric login screen, its prompt up: the device's part is played by Robolectric's prompt shadow. */
    private fun openPrompt(): BiometricLoginActivity {
        preference.store(BiometricLoginFeature.FEATURE)
        val screen = Robolectric.buildActivity(BiometricLoginActivity::class.java, biometricLoginIntent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun BiometricLoginActivity.errorDialog() =
        supportFragmentManager.findFragmentByTag("BiometricLoginErrorDialogTag") as BiometricLoginErrorDialog?

    /** The manual fallback: auto-login becomes the preference and the sign-in screen opens. */
    private fun assertFellBackToSignIn(screen: BiometricLoginActivity) {
        assertEquals(LoginPreference.AUTO_LOGIN, preference.get())
        assertEquals(OAuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun recognisedUserIsLoggedInByTheStoredSession() {
        StandInSignIn.login(StandInSignIn.signIn("punter", "letmein"))
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        val screen = openPrompt()

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        StandInSiteStatus.idleUntil { screen.isFinishing }

        assertEquals(LoginStatus.LOGGED_IN, LoginStatusHolder.loginStatus.get())
        assertEquals(AuthProcessStatus.AUTH_STRATEGY_FINISHED, AuthStatusHolder.authStatusFlow.value)
    }

    /** Recognised, but the login fails (no stored session): the error dialog offers a retry, and cancel falls back. */
    @Test
    fun failedLoginAfterThePromptOffersRetryThenFallsBackToSignIn() {
        OAuthRepositoryInjector.createRepository().clear()
        val screen = openPrompt()

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        StandInSiteStatus.idleUntil { screen.errorDialog()?.dialog?.isShowing == true }
        val first = screen.errorDialog()!!
        (first.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandInSiteStatus.idleUntil { screen.errorDialog().let { it != null && it !== first && it.dialog?.isShowing == true } }
        assertEquals(AuthProcessStatus.AUTH_STRATEGY_FAILED, AuthStatusHolder.authStatusFlow.value)

        (screen.errorDialog()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFellBackToSignIn(screen)
    }

    /** The prompt's lockout error: its message is shown and the sign-in page takes over. */
    @Test
    fun lockoutFromThePromptShowsItsMessageAndFallsBackToSignIn() {
        val screen = openPrompt()

        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Too many attempts", ShadowToast.getTextOfLatestToast())
        assertFellBackToSignIn(screen)
    }

    @Test
    fun biometricLoginPromptsWhileTheDeviceCanAndFallsBackToSignInOnceItCannot() {
        preference.store(BiometricLoginFeature.FEATURE)
        assertEquals(BiometricLoginActivity::class.java.name, biometricLogin())

        biometrics.setCanAuthenticate(false)
        assertEquals(OAuthActivity::class.java.name, biometricLogin())
        assertEquals(LoginPreference.DEFAULT_SPECS, preference.get())
    }

    @Test
    fun theMainScreenSuggestsBiometricLoginOnceAndAcceptingSwitchesToIt() {
        // never dismissed yet, as after install (the store is the process's; other tests' main screens dismiss it)
        BiometricLoginSuggestRepositoryInjector.repository.value.store(true)
        StandInSignIn.login(StandInSignIn.signIn("punter", "letmein"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screen = it }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.get().supportFragmentManager.findFragmentByTag(SUGGEST_TAG) as BiometricLoginSuggestDialog
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BiometricLoginFeature.FEATURE, preference.get())

        main.restart()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(main.get().supportFragmentManager.findFragmentByTag(SUGGEST_TAG))
    }

    private companion object {
        const val SUGGEST_TAG = "BiometricLoginSuggestDialogTag"
    }
}
