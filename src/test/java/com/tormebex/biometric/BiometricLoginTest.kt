package com.tormebex.biometric

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import app.auth.state.AuthStateFactory
import app.auth.state.AuthStatusHolder
import app.auth.state.LoginStatusHolder
import auth.login.AuthRequest
import auth.login.LoginPreference
import biometric.login.BiometricLoginFeature
import biometricavailability.BiometricAvailabilityChecker
import biometriccompat.FingerprintSupport
import biometricsuggest.BiometricLoginSuggestCheck
import biometricsuggeststore.BiometricSuggestHistory
import biometricutils.BiometricAuthenticators
import com.google.gson.internal.i_2
import com.tormebex.biometric.login.presentation.BiometricLoginActivity
import com.tormebex.biometric.suggest.injector.BiometricLoginSuggestRepositoryInjector
import com.tormebex.biometric.suggest.presentation.BiometricLoginSuggestDialog
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.oauth2.presentation.OAuthActivity
import com.tormebex.sitestatus.StandInSiteStatus
import host.HostActivity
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * Biometric login and its suggestion as the app's config modules wire them: the biometric login
 * preference opens the biometric prompt screen while the device can use biometrics, and falls back
 * to the sign-in page with the default preference once it cannot; a logged-in user who accepts
 * the suggestion gets biometric login and is not asked again.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val preference get() = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()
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
        preference.store(LoginPreference.DEFAULT_SPECS)
        AuthStatusHolder.authStatusFlow.value = AuthProcessStatus.IDLE
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
    }

    private fun biometricLogin(): String? {
        AuthStatusHolder.authStatusFlow.value = AuthProcessStatus.IDLE
        AuthStateFactory.createAuthState().createStrategy(app).authenticate(AuthRequest(BiometricLoginFeature.FEATURE))
        return shadowOf(app).nextStartedActivity?.component?.className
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
    fun acceptedSuggestionSwitchesToBiometricLoginAndIsNotRepeated() {
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_IN)
        // as the main screen builds it on start
        val suggestCheck = BiometricLoginSuggestCheck(LoginStatusHolder.loginStatus, preference,
            BiometricSuggestHistory(BiometricLoginSuggestRepositoryInjector.repository.value),
            BiometricAvailabilityChecker(BiometricManager.from(app), FingerprintSupport(),
                BiometricAuthenticators.fromConfig(i_2.a.supportedBiometrics)))
        assertTrue(suggestCheck.isValid())

        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val dialog = BiometricLoginSuggestDialog()
        dialog.show(activity.supportFragmentManager, "BiometricLoginSuggestDialogTag")
        shadowOf(Looper.getMainLooper()).idle()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BiometricLoginFeature.FEATURE, preference.get())
        assertFalse(suggestCheck.isValid())
    }
}
