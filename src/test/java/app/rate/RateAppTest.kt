/*
 * Starts the main screen with location granted and closes any What's new dialog. It then feeds the
 * bet-placed receiver twice, showing that the rate prompt appears only on the second bet, once the
 * configured interval since the first event has passed. Last, it checks the prompt has no visible
 * negative button, and that thumbs down stops further asks and opens the passive feedback
 * fragment.
 */
package app.rate

import com.tormebex.sitestatus.StandInSiteStatus
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.rating.RateAppDialog
import com.tormebex.config.model.InterceptAction
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import preferences.WhPreferencesProvider
import rateapp2.RateAppPreferences

@RunWith(RobolectricTestRunner::class)
class RateAppTest {

    private var screen: ActivityController<MainActivity>? = null

    /** Idles after the destroy: a Compose dispatch left posted would stop every later test's Compose coroutines. */
    @After
    fun close() {
        // The safe calls let a test that failed before setup, and left screen null, still tear
        // down.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        StandInSiteStatus.forgetForegroundState()
    }

    @Test
    fun secondSpacedBetPlacedShowsThePromptAndThumbsDownOpensTheRateFeedbackForm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen!!.get()
        // Idling runs the start's posted work, so any dialog it shows is in place before the
        // lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("whatsNewDialogTag") as DialogFragment?)?.dismissNow()
        val preferences = RateAppPreferences(WhPreferencesProvider.whPreferences())
        // The web page's bet slip reports each placed bet to the main screen's bet-placed receiver.
        val betPlaced = Intent(InterceptAction.BETSLIP_PLACE_BET_SUCCESS.nativeAction)

        activity.betPlacedReceiver.onReceive(activity, betPlaced)
        shadowOf(Looper.getMainLooper()).idle()
        // One event alone does not bring up the rate dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag("APP_RATE_DIALOG"))

        // The configured interval has passed since the first event.
        preferences.setTriggeringEventsTime(preferences.getTriggeringEventsTime() - 1000L)
        // Moving the stored time 1000 ms earlier makes this second event fall past the interval.
        activity.betPlacedReceiver.onReceive(activity, betPlaced)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("APP_RATE_DIALOG") as RateAppDialog
        // Showing the prompt resets the triggering-event count to zero.
        assertEquals(0, preferences.getTriggeringEventsCount())
        // Not installed from the Play Store: the prompt is fixed, without "no thanks".
        assertNull((dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.visibility == android.view.View.VISIBLE })

        // The thumbs-down button sits in the dialog's own view, so it is looked up there.
        dialog.dialog!!.findViewById<ImageButton>(R.id.thumb_down).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After thumbs down, shouldAskForRate is false and the feedback form is added under its
        // tag.
        assertFalse(preferences.shouldAskForRate())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PASSIVE_FEEDBACK_FRAGMENT_TAG"))
    }
}
