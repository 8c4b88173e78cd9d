package com.tormebex.pin

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import app.auth.state.AuthStateFactory
import app.auth.state.AuthStatusHolder
import auth.login.AuthRequest
import auth.login.LoginPreference
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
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
 * it, and a locked PIN screen falls straight back to the sign-in page.
 */
@RunWith(RobolectricTestRunner::class)
class PinLoginTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInSiteStatus.restartOnStandInConfig(app)
        // Android grants the manifest's normal permissions at install; the host here does not.
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE)
        PinLoginRepositoryInjector.pinLoginRepository.value.savePin("1234")
        LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().store(PinEnabledState.prefSpecs)
        PinAttemptCounterFactory.create().clearAttempts()
    }

    @After
    fun tearDown() {
        LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().store(LoginPreference.DEFAULT_SPECS)
        AuthStatusHolder.authStatusFlow.value = AuthProcessStatus.IDLE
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

    @Test
    fun wrongPinsUpToTheLimitLockThePinScreen() {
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
