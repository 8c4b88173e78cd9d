/*
 * Hosts InboxActivity over Airship's shared MessageCenter inbox and checks the message list it
 * shows. hostList installs an analytics tracker that records deletions and undos in tracked, adds
 * two messages, builds the activity and digs the list fragment out of the inbox fragment's child
 * manager. The shared inbox keeps messages across tests, so titles and swipeFirst only look at
 * titles ending in " offer". Views are read only after idle and a manual layout, because rows
 * exist only once the RecyclerView is laid out.
 */
package inbox

import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tormebex.nsdk.push.airship.inbox.detail.view.InboxMessageActivity
import com.tormebex.nsdk.push.airship.inbox.master.view.InboxActivity
import com.tormebex.nsdk.push.airship.inbox.master.view.InboxFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R as MaterialR
import com.tormebex.nsdk.analytics.Analytics
import com.tormebex.nsdk.push.airship.inbox.master.view.InboxMessageListFragment
import com.tormebex.sports.android.R
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import inbox.analytics.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The inbox screen lists the messages given to Airship's message store and opens the one clicked;
 * swipe to delete asks for confirmation with an undo.
 */
@RunWith(RobolectricTestRunner::class)
class InboxListTest {

    /**
     * A new test instance is made for each test, so this list starts empty every time.
     */
    private val tracked = mutableListOf<String>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun hostList(): Pair<FragmentActivity, InboxMessageListFragment> {
        // The tracker is set before the activity is built, so the screen reports to it.
        Analytics.tracker = object : AnalyticsTracker {
            override fun trackMessageDeleted(messageId: String, messageTitle: String, templateType: String?) {
                tracked += "deleted $messageId"
            }

            override fun trackUndoMessageDelete(messageId: String, messageTitle: String, templateType: String?) {
                tracked += "undo $messageId"
            }
        }
        val inbox = MessageCenter.shared().inbox
        // The timestamps 1 000 and 2 000 fix the order; the list shows Old offer before New offer.
        inbox.addMessage(Message("old", "Old offer", "<p>a</p>", Bundle(), null, 1_000L))
        inbox.addMessage(Message("new", "New offer", "<p>b</p>", Bundle(), null, 2_000L))
        val host = Robolectric.buildActivity(InboxActivity::class.java).setup().get()
        idle()
        // The list fragment sits inside InboxFragment's child manager, not the activity's.
        val screen = host.supportFragmentManager.findFragmentById(R.id.push_fragment_inbox) as InboxFragment
        return host to screen.childFragmentManager.findFragmentById(R.id.push_fragment_inbox_message_list) as InboxMessageListFragment
    }

    /** The titles shown, less those of messages other tests left in the shared store. */
    private fun titles(list: RecyclerView): List<String> {
        // Rows exist only after a layout; only children laid out in the 1920-pixel height are
        // counted.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.push_item_title).text.toString() }
            .filter { it.endsWith(" offer") }
    }

    private fun swipeFirst(fragment: InboxMessageListFragment, list: RecyclerView) {
        // Called for its layout, so the view holder at the position found below exists.
        titles(list)
        // Finds the first " offer" message among the adapter items, skipping messages left by
        // other tests; -1 makes the next line's !! throw.
        val position = fragment.messageAdapter.items.indexOfFirst { it.title.endsWith(" offer") }
        val holder = list.findViewHolderForAdapterPosition(position)!!
        // Calls the swipe handler directly with START instead of simulating a gesture; the inner
        // class needs this fragment instance.
        fragment.ItemSwipeHandler().onSwiped(holder, ItemTouchHelper.START)
        idle()
    }

    @Test
    fun swipeDeletesWithUndoAndConfirmationMarksTheMessageRead() {
        val (host, fragment) = hostList()
        val list = host.findViewById<RecyclerView>(R.id.push_inbox_list)
        assertEquals(listOf("Old offer", "New offer"), titles(list))

        swipeFirst(fragment, list)
        // The swiped message leaves the list at once, while its deletion waits on the snackbar.
        assertEquals(listOf("New offer"), titles(list))
        val undo = host.findViewById<TextView>(MaterialR.id.snackbar_action)
        assertEquals("Undo", undo.text.toString())
        undo.performClick()
        idle()
        // Undo is tracked, and no deletion is tracked for the undone swipe.
        assertEquals(listOf("undo old"), tracked)
        assertEquals(listOf("Old offer", "New offer"), titles(list))

        // Swiping the next one replaces the snackbar, which confirms the first deletion.
        swipeFirst(fragment, list)
        // The first swipe removes Old offer again; the second removes New offer, and its snackbar
        // takes the place of the first.
        swipeFirst(fragment, list)
        assertTrue(tracked.contains("deleted old"))
        // A confirmed deletion also marks the message read in the store.
        assertTrue(MessageCenter.shared().inbox.getMessage("old").isRead)
    }

    @Test
    fun unreadTitlesAreBoldAndReadOnesAreNot() {
        val (host, _) = hostList()
        val list = host.findViewById<RecyclerView>(R.id.push_inbox_list)
        // Marks only "old" read; "new" stays unread.
        MessageCenter.shared().inbox.updateReadStatus(setOf("old"))
        idle()
        // Lays the list out again after the read status change so the rows are rebound.
        titles(list)
        val styles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.push_item_title) }
            .filter { it.text.endsWith(" offer") }.associate { it.text.toString() to it.typeface.style }
        // Style NORMAL for the read message and BOLD for the unread one.
        assertEquals(mapOf("Old offer" to Typeface.NORMAL, "New offer" to Typeface.BOLD), styles)
    }

    @Test
    fun clickingAMessageOpensItOnItsOwnScreen() {
        val (host, fragment) = hostList()
        val list = host.findViewById<RecyclerView>(R.id.push_inbox_list)
        titles(list)
        // Clicks the row bound to message "new", found by its id in the adapter items.
        list.findViewHolderForAdapterPosition(fragment.messageAdapter.items.indexOfFirst { it.messageId == "new" })!!.itemView.performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(InboxMessageActivity::class.java.name, next.component!!.className)
        // The clicked message's id travels in this extra.
        assertEquals("new", next.getStringExtra("com.tormebex.nsdk.push.MESSAGE_ID"))
    }
}
