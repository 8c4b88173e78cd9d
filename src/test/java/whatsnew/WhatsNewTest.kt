/*
 * Checks that the main screen's what's-new dialog lists one row per entry of the whats_new string
 * array. Its OK button dismisses it, and a second start of the screen after closing the first
 * shows no dialog. start builds and idles a MainActivity and keeps its controller in screen, so
 * close can tear that screen down before the test starts another one in the same app.
 */
package whatsnew

import com.tormebex.sitestatus.StandInSiteStatus
import android.Manifest
import android.os.Looper
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    /**
     * The controller of the latest screen, or null before start. close reads it to pause, stop and
     * destroy that screen.
     */
    private var screen: ActivityController<MainActivity>? = null

    private fun start(): MainActivity {
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return screen!!.get()
    }

    /** Idles after the destroy: a Compose dispatch left posted would stop every later test's Compose coroutines. */
    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        StandInSiteStatus.forgetForegroundState()
    }

    @Test
    fun theMainScreenShowsItOnceAfterAnUpdateUntilItsButtonMarksItSeen() {
        // Location is granted before the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The main screen's start shows the features of this version not seen yet.
        var activity = start()
        val dialog = activity.supportFragmentManager.findFragmentByTag("whatsNewDialogTag") as WhatsNewDialogFragment
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.whatsnew_new_items_recycler)
        // The dialog's list holds exactly as many items as the resource array has entries.
        assertEquals(activity.resources.getStringArray(R.array.whats_new).size, list.adapter!!.itemCount)
        dialog.dialog!!.findViewById<Button>(R.id.wn_ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("whatsNewDialogTag"))

        // Seen on this version: the next start shows nothing.
        close()
        // A second screen in the same app: marking the dialog seen must hold across screens.
        activity = start()
        assertNull(activity.supportFragmentManager.findFragmentByTag("whatsNewDialogTag"))
    }
}
