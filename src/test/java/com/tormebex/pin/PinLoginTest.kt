package com.tormebex.pin

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import app.auth.state.AuthStateFactory
import app.auth.state.AuthStatusHolder
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import auth.login.AuthRequest
import auth.login.LoginPreference
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.oauth2.StandInSignIn
import com.tormebex.oauth2.injector.OAuthRepositoryInjector
import com.tormebex.oauth2.presentation.OAuthActivity
import com.tormebex.pin.data.injectors.PinLoginRepositoryInjector
import com.tormebex.pin.presentation.widgets.NumericKeyboardView
import com.tormebex.pin.view.PinLoginActivity
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pinattempts.PinAttemptCounterFactory
import pinstate.PinEnabledState
import java.time.Duration

/**
 * PIN login as the app wires it: with PIN login on in config.json (3 attempts) and the PIN as the
 * stored login preference, a login request opens the PIN screen; wrong PINs up to the limit lock
 * it, and a locked PIN screen falls straight back to the sign-in page; the right PIN logs in.
 */
@RunWith(RobolectricTestRunner::class)
class PinLoginTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInSiteStatus.restartOnStandInConfig(app)
        // Android grants the manifest's normal permissions at install; the host here does not.
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE)
        PinAttemptCounterFactory.create().clearAttempts()
    }

    /** The user's PIN, as PIN setup leaves it: its hash stored and the PIN the login preference. */
    private fun choosePin() {
        PinLoginRepositoryInjector.pinLoginRepository.value.savePin("1234")
        LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().store(PinEnabledState.prefSpecs)
    }

    @After
    fun tearDown() {
        LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().store(LoginPreference.DEFAULT_SPECS)
        AuthStatusHolder.authStatusFlow.value = AuthProcessStatus.IDLE
        System.clearProperty("robolectric.areWindowsMarkedVisible")
        OAuthRepositoryInjector.createRepository().clear()
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        // the sign-out reaches screens that earlier tests left running: their work runs now, in this test
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openPinLogin(): PinLoginActivity {
        AuthStateFactory.createAuthState().createStrategy(app).authenticate(AuthRequest(PinEnabledState.prefSpecs))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PinLoginActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(PinLoginActivity::class.java, intent).setup().get()
    }

    private fun PinLoginActivity.enter(pin: String) {
        val keyboard = findViewById<NumericKeyboardView>(R.id.pinNumericKeyboard)
        pin.forEach { digit -> keyboard.children.first { it is TextView && it.text == "$digit" }.performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The right PIN logs in again by the stored session (token refresh at the stand-in) and closes the PIN screen. */
    @Test
    fun rightPinLogsInByTheStoredSession() {
        StandInSignIn.login(StandInSignIn.signIn("punter", "letmein"))
        // then the PIN chosen, and the session ended (its ticket gone), the refresh token kept
        choosePin()
        PreferenceStoreFactory.createPreferenceStore().clearTicket()
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        // The host marks no window visible unless told; the PIN's success animation, after which the
        // login starts, plays only on a shown screen, as on a device.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        val screen = openPinLogin()

        screen.enter("1234")
        StandInSiteStatus.idleUntil { screen.isFinishing }

        assertEquals(LoginStatus.LOGGED_IN, LoginStatusHolder.loginStatus.get())
        assertEquals(AuthProcessStatus.AUTH_STRATEGY_FINISHED, AuthStatusHolder.authStatusFlow.value)
    }

    @Test
    fun wrongPinsUpToTheLimitLockThePinScreen() {
        choosePin()
        val activity = openPinLogin()
        activity.enter("1111")
        activity.enter("2222")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pinNumericKeyboard).visibility)

        activity.enter("3333")

        assertEquals(3, PinAttemptCounterFactory.create().getAttempts())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pinNumericKeyboard).visibility)
        assertEquals(AuthProcessStatus.AUTH_STRATEGY_FAILED, AuthStatusHolder.authStatusFlow.value)
        // Locked: the next PIN login goes to the sign-in page at once, and the right PIN is never asked.
        val locked = openPinLogin()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OAuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(locked.isFinishing)
    }
}
