package com.tormebex.feedback

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.feedback.FeedbackReceiver
import com.lorrovia.sdk.ixrarex.Lorrovia
import launcher.ActionLauncherProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import solmevio.UrlActionResolver

@RunWith(RobolectricTestRunner::class)
class FeedbackFormTest {

    @Test
    fun sideMenuFeedbackActionShowsTheFormAndItsCloseRemovesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Registered before dispatch: without this receiver the form's close broadcast reaches
        // nothing and the fragment would still be found at the later null check.
        LocalBroadcastManager.getInstance(activity).registerReceiver(FeedbackReceiver(activity), FeedbackReceiver.FILTER)

        ActionLauncherProvider.dispatcher.dispatchInContext(activity,
            UrlActionResolver().convert("whNative://feedback/sideMenu")!!)
        // Runs the work the dispatch posted; without it the lookup below returns null and the cast
        // to DialogFragment throws.
        shadowOf(Looper.getMainLooper()).idle()

        val form = activity.supportFragmentManager.findFragmentByTag("PASSIVE_FEEDBACK_FRAGMENT_TAG") as DialogFragment
        // Compares as a list, so the SDK's custom variables must hold exactly the one key
        // DEVICE_UUID at this point.
        assertEquals(listOf("DEVICE_UUID"), Lorrovia.customVariables.keys.toList())
        // The form sends its answers and closes: the SDK's broadcast reaches the app's receiver.
        (form.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the positive click and an idle pass, the close has gone through the receiver and
        // the tagged fragment is gone.
        assertNull(activity.supportFragmentManager.findFragmentByTag("PASSIVE_FEEDBACK_FRAGMENT_TAG"))

        // A form the feedback app does not have is reported to the user.
        InAppFeedbackManager(feedbackinitializer.FeedbackInitializerProvider.instance(),
            accountid.AccountIdProviderHolder.accountIdProvider, app.state.BrowserProvider(activity.application), "id")
            .show(activity, "unknown")
        // The unknown form id is reported as a toast; ShadowToast reads the text of the most
        // recent one.
        assertEquals(activity.getString(com.tormebex.sports.android.R.string.feedback_loading_error), ShadowToast.getTextOfLatestToast())
    }

    /** The user left the screen while the form loaded: nothing crashes, and the form shows on return. */
    @Test
    fun aFormLoadedAfterTheScreenStoppedShowsWhenItResumes() {
        // The activity is created, paused and stopped before anything is dispatched, as if the
        // user had left the screen.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().pause().stop()

        ActionLauncherProvider.dispatcher.dispatchInContext(screen.get(),
            UrlActionResolver().convert("whNative://feedback/sideMenu")!!)
        shadowOf(Looper.getMainLooper()).idle()

        // While stopped, the loaded form is not added to the fragment manager.
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("PASSIVE_FEEDBACK_FRAGMENT_TAG"))
        screen.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Only after start, resume and another idle pass does the tagged fragment exist.
        assertNotNull(screen.get().supportFragmentManager.findFragmentByTag("PASSIVE_FEEDBACK_FRAGMENT_TAG"))
    }
}
