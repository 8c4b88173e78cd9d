/*
 * Starts PIN setup the way the login preferences do, by initializing the preference found for the
 * PIN specs, then types the same PIN twice on the numeric keyboard. After the first entry the
 * stored preference is still the default; after the matching second entry the repository holds the
 * PIN's hash and the PIN specs are the login preference. tearDown stores the default specs again,
 * since the cached preference outlives the test.
 */
package com.tormebex.pin

import android.Manifest
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import app.hash.HasherFactory
import app.result.Try
import auth.login.LoginPreference
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.pin.data.injectors.PinLoginRepositoryInjector
import com.tormebex.pin.presentation.widgets.NumericKeyboardView
import com.tormebex.pin.view.PinSetupActivity
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pinstate.PinEnabledState
import java.time.Duration

/**
 * PIN setup as the login preferences start it (the PIN preference's setup launcher): the PIN is
 * entered twice; the confirmed PIN's hash is stored and the PIN becomes the login preference.
 */
@RunWith(RobolectricTestRunner::class)
class PinSetupTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().store(LoginPreference.DEFAULT_SPECS)
    }

    /**
     * Runs on the activity under test, typing on its own keyboard.
     */
    private fun PinSetupActivity.enter(pin: String) {
        val keyboard = findViewById<NumericKeyboardView>(R.id.pinNumericKeyboard)
        // Finds each digit's key by its label and clicks it; first throws if no key shows that
        // digit.
        pin.forEach { digit -> keyboard.children.first { it is TextView && it.text == "$digit" }.performClick() }
        // Moves the main looper's clock on two seconds, so delayed steps after the last digit run
        // before the test checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun thePinEnteredTwiceIsStoredAndBecomesTheLoginPreference() {
        StandInSiteStatus.restartOnStandInConfig(app)
        // Android grants the manifest's normal permissions at install; the host here does not.
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE)
        // username and password, as after install (the stored preference is the process's)
        LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().store(LoginPreference.DEFAULT_SPECS)
        // The double bang fails the test if no preference matches the PIN specs; initialize starts
        // the setup screen, which the host records rather than launches.
        LoginPreferenceProviderInjector.getProvider().findByName(PinEnabledState.prefSpecs)!!.initialize(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PinSetupActivity::class.java.name, intent.component?.className)
        // The recorded intent, with its extras, is run as a real activity.
        val setup = Robolectric.buildActivity(PinSetupActivity::class.java, intent).setup().get()

        setup.enter("2468")
        // One entry alone leaves the stored preference unchanged.
        assertEquals(LoginPreference.DEFAULT_SPECS, LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().get())
        setup.enter("2468")

        assertEquals(PinEnabledState.prefSpecs, LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().get())
        // The repository holds the hash, not the digits; a fresh HasherFactory has to give the
        // same value for the same input for this to pass.
        assertEquals(Try.Success(HasherFactory().hash("2468")), PinLoginRepositoryInjector.pinLoginRepository.value.loadPin())
    }
}
