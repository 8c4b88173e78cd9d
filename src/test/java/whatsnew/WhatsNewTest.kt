package whatsnew

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tormebex.sports.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import whatsnew2.WhatsNewLauncher

@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    @Test
    fun shownOnceAfterAnUpdateUntilItsButtonMarksItSeen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        WhatsNewLauncher(activity, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("whatsNewDialogTag") as WhatsNewDialogFragment
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.whatsnew_new_items_recycler)
        assertEquals(activity.resources.getStringArray(R.array.whats_new).size, list.adapter!!.itemCount)
        dialog.dialog!!.findViewById<Button>(R.id.wn_ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("whatsNewDialogTag"))

        // Seen on this version: the next start shows nothing.
        WhatsNewLauncher(activity, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("whatsNewDialogTag"))
    }
}
