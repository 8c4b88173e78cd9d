package com.tormebex.login

import android.os.Looper
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import auth.login.LoginPreference
import biometric.login.BiometricLoginFeature
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import app.startup.SportsApplication
import host.HostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The foreground tasks that the app's start (AppStartupTask) registers, run when a screen starts on
 * the app's return from the background: a session without a stored ticket is logged out; a
 * biometric login preference on a device that can no longer authenticate falls back to auto-login.
 */
@RunWith(RobolectricTestRunner::class)
class ForegroundLoginTasksTest {
    private val preference get() = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()

    @After
    fun tearDown() {
        preference.store(LoginPreference.DEFAULT_SPECS)
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
    }

    /** A screen of the app goes to the background (one second after its pause), then [meanwhile] happens. */
    private fun returnFromBackground(meanwhile: () -> Unit) {
        val app = RuntimeEnvironment.getApplication() as SportsApplication
        val screen = Robolectric.buildActivity(HostActivity::class.java).setup()
        screen.pause().stop()
        val deadline = System.currentTimeMillis() + 5_000
        while (!app.serviceLocator.isSet() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        meanwhile()
        screen.start()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSessionWithoutATicketIsLoggedOutWhenTheAppComesToTheForeground() {
        returnFromBackground {
            preference.store(LoginPreference.DEFAULT_SPECS)
            PreferenceStoreFactory.createPreferenceStore().clearTicket()
            LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_IN)
        }

        assertEquals(LoginStatus.LOGGED_OUT, LoginStatusHolder.loginStatus.get())
    }

    @Test
    fun biometricPreferenceFallsBackToAutoLoginOnceTheDeviceCannotAuthenticate() {
        returnFromBackground {
            preference.store(BiometricLoginFeature.FEATURE)
            Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        }

        assertEquals(LoginPreference.AUTO_LOGIN, preference.get())
    }
}
