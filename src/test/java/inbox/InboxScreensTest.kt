/*
 * Checks how the inbox hands a single message to InboxMessageActivity and how that screen shows
 * it. openMessage starts the message screen with the id in the same extra the inbox uses and idles
 * so the screen loads it. Messages go into Airship's shared MessageCenter inbox before the screen
 * opens; an id the inbox lacks gives the error view.
 */
package inbox

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.tormebex.nsdk.analytics.Analytics
import com.tormebex.nsdk.push.airship.inbox.detail.view.InboxMessageActivity
import com.tormebex.nsdk.push.airship.inbox.master.view.InboxActivity
import com.tormebex.sports.android.R
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.messagecenter.webkit.MessageWebView
import inbox.analytics.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The inbox opened by a rich push's view intent hands the message to its own screen, which shows
 * it in a web view and marks it read once loaded; a message the inbox no longer has shows why.
 */
@RunWith(RobolectricTestRunner::class)
class InboxScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openMessage(id: String): InboxMessageActivity {
        // The message screen takes the id from this extra.
        val intent = Intent(app, InboxMessageActivity::class.java).putExtra("com.tormebex.nsdk.push.MESSAGE_ID", id)
        // Idles after setup so the message lookup and web view load have run.
        return Robolectric.buildActivity(InboxMessageActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun richPushViewIntentOpensTheMessageScreen() {
        // An empty tracker keeps the screen from reporting to another test's tracker.
        Analytics.tracker = object : AnalyticsTracker {}
        // Limiting the intent to this package makes the manifest decide which of the app's
        // activities resolves it.
        val intent = Intent("com.urbanairship.VIEW_RICH_PUSH_MESSAGE", Uri.parse("message:m1")).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(InboxActivity::class.java.name, resolved)
        Robolectric.buildActivity(InboxActivity::class.java, intent).setup()
        idle()
        // The message screen is started from the inbox; the id comes from the URI's part after
        // "message:", here "m1".
        val next = shadowOf(app).nextStartedActivity
        assertEquals(InboxMessageActivity::class.java.name, next.component!!.className)
        assertEquals("m1", next.getStringExtra("com.tormebex.nsdk.push.MESSAGE_ID"))
    }

    @Test
    fun messageIsShownAndMarkedReadOnceLoaded() {
        // Added before the screen opens, so the screen finds the message.
        MessageCenter.shared().inbox.addMessage(Message("m2", "Acca boost", "<p>Boosted</p>", Bundle()))
        val screen = openMessage("m2")
        assertEquals("Acca boost", screen.supportActionBar!!.title)
        val web = screen.findViewById<MessageWebView>(R.id.push_inbox_message)
        // The message body goes to the web view through loadDataWithBaseURL.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Boosted"))
        assertFalse(MessageCenter.shared().inbox.getMessage("m2").isRead)
        // Simulates the end of the page load; the read mark depends on this callback.
        shadowOf(web).webViewClient.onPageFinished(web, null)
        assertTrue(MessageCenter.shared().inbox.getMessage("m2").isRead)
        assertEquals(View.VISIBLE, web.visibility)
    }

    @Test
    fun messageTheInboxNoLongerHasShowsWhy() {
        // "gone" was never added, so the lookup finds nothing.
        val screen = openMessage("gone")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.push_inbox_message_error).visibility)
        assertEquals(
            app.getString(R.string.push_inbox_error_no_longer_available),
            screen.findViewById<TextView>(R.id.push_inbox_message_error_description).text.toString(),
        )
    }
}
