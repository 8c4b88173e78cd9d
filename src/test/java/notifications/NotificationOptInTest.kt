package notifications

import android.widget.Button
import android.preference.PreferenceManager
import app.auth.state.LoginStatusHolder
import app.notifications2.NotificationSettingsRepositoryProvider
import com.tormebex.login.model.LoginStatus
import com.tormebex.nsdk.push.settings.view.NotificationSettingsFragment
import com.tormebex.sports.android.R
import com.tormebex.sports.android.onboarding.activities.OnboardingActivity
import com.urbanairship.UAirship
import geoblock.factory.GeoBlockCheckerFactory
import onboarding.welcome.JoinOrLoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.startAppAfresh

/**
 * The onboarding opt-in step stores the user's push consent, which Airship's opt-in follows, and
 * onboarding goes on.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationOptInTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The geo checker is kept process-wide: the next test's app makes its own. */
    @After
    fun forgetGeoChecker() {
        GeoBlockCheckerFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun optInStepOfOnboardingTurnsAirshipNotificationsOnAndGoesOn() {
        startAppAfresh(app)
        // a new user, signed out (the login status is the process's)
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        // The location has passed (the app's own "pk_geo_check" switch off); notifications not asked yet.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pk_geo_check", false).commit()
        forgetGeoChecker()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        fun step() = onboarding.supportFragmentManager.run { executePendingTransactions(); findFragmentByTag("FRAGMENT_ONBOARDING_STEP")!! }
        assertTrue(step() is NotificationSettingsFragment)
        assertEquals(false, UAirship.shared().pushManager.userNotificationsEnabled)

        step().requireView().findViewById<Button>(R.id.uikit_primary_button).performClick()
        assertEquals(true, NotificationSettingsRepositoryProvider.getRepository(app).readConsent())
        assertEquals(true, UAirship.shared().pushManager.userNotificationsEnabled)
        assertTrue(step() is JoinOrLoginFragment)
    }
}
