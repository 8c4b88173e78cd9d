package notifications

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.notifications2.NotificationSettingsRepositoryProvider
import app.notifications3.NotificationPermissionDialog
import com.tormebex.nsdk.push.settings.view.NotificationSettingsFragment
import com.tormebex.nsdk.push.settings.view.PushSettingsListener
import com.tormebex.sports.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The onboarding opt-in step and the main screen's permission dialog store the user's push
 * consent, which Airship's opt-in follows.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationOptInTest {

    class OnboardingHost : FragmentActivity(), PushSettingsListener {
        var settingsChanged = 0
        override fun onSettingsChanged() {
            settingsChanged++
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val consent get() = NotificationSettingsRepositoryProvider.getRepository(app).readConsent()

    private fun hostOptInStep(): OnboardingHost {
        val host = Robolectric.buildActivity(OnboardingHost::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NotificationSettingsFragment()).commitNow()
        return host
    }

    @Test
    fun optInStepStoresTheChoiceAndCompletesTheStep() {
        val host = hostOptInStep()
        host.findViewById<Button>(R.id.uikit_secondary_button).performClick()
        assertEquals(false, consent)
        host.findViewById<Button>(R.id.uikit_primary_button).performClick()
        assertEquals(true, consent)
        assertEquals(2, host.settingsChanged)
    }

    @Test
    fun permissionDialogAllowOpensSystemSettingsOnlyWhenNotificationsAreOff() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        NotificationPermissionDialog().show(host.supportFragmentManager, "permission")
        shadowOf(Looper.getMainLooper()).idle()
        allow(host)
        assertEquals(true, consent)
        assertNull(shadowOf(app).nextStartedActivity)

        shadowOf(notifications).setNotificationsEnabled(false)
        NotificationPermissionDialog().show(host.supportFragmentManager, "permission")
        shadowOf(Looper.getMainLooper()).idle()
        allow(host)
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertTrue(host.supportFragmentManager.findFragmentByTag("permission") == null)
    }

    private fun allow(host: FragmentActivity) {
        val dialog = (host.supportFragmentManager.findFragmentByTag("permission") as NotificationPermissionDialog)
            .dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
