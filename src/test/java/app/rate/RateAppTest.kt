package app.rate

import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import app.rating.RateAppDialog
import com.tormebex.sports.android.R
import host.HostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.WhPreferencesProvider
import rateapp2.RateAppPreferences

@RunWith(RobolectricTestRunner::class)
class RateAppTest {

    @Test
    fun secondSpacedEventShowsThePromptAndThumbsDownOpensTheRateFeedbackForm() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val receiver = RateDialogReceiver(activity)
        val preferences = RateAppPreferences(WhPreferencesProvider.whPreferences())

        receiver.onReceive(activity, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("APP_RATE_DIALOG"))

        // The configured interval has passed since the first event.
        preferences.setTriggeringEventsTime(preferences.getTriggeringEventsTime() - 1000L)
        receiver.onReceive(activity, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("APP_RATE_DIALOG") as RateAppDialog
        assertEquals(0, preferences.getTriggeringEventsCount())
        // Not installed from the Play Store: the prompt is fixed, without "no thanks".
        assertNull((dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.visibility == android.view.View.VISIBLE })

        dialog.dialog!!.findViewById<ImageButton>(R.id.thumb_down).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(preferences.shouldAskForRate())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PASSIVE_FEEDBACK_FRAGMENT_TAG"))
    }
}
