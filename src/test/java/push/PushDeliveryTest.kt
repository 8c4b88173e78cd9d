/*
 * Checks how a push handed to Airship's Firebase messaging service is shown: as a system
 * notification on the special offers channel, as an in-app banner, or not at all. Every test first
 * calls takeOff, which restarts the app, swaps the app's analytics tracker for a recorder and
 * stores consent. deliver then feeds a built RemoteMessage to a fresh service, and assertions read
 * the shadowed NotificationManager, the activity's views or the recorded tracker events.
 */
package push

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.tormebex.nsdk.analytics.Analytics
import app.notifications2.NotificationSettingsRepositoryProvider
import com.urbanairship.actions.ActionArguments
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import inbox.analytics.AnalyticsTracker
import com.google.firebase.messaging.RemoteMessage
import com.tormebex.sports.android.R
import com.urbanairship.UAirship
import com.urbanairship.push.fcm.AirshipFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A push delivered to the app's messaging service, as Firebase would deliver it, is shown through
 * the app's notification provider: big picture from the style's image, channel special offers.
 * Airship takes off at the app's start (UrbanAirshipConfigModule, the app's ready callback: provider,
 * push listener, consent, actions).
 */
@RunWith(RobolectricTestRunner::class)
class PushDeliveryTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Analytics events in the order they arrive. JUnit builds a new test instance per test, so the
     * list starts empty in each one.
     */
    private val tracked = mutableListOf<String>()
    private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Each callback appends one string line, so a test can compare against a list. For example,
     * trackCampaignDisplayed("p3") adds "displayed p3".
     */
    private val recorder = object : AnalyticsTracker {
        override fun trackCampaignDisplayed(campaignId: String?) {
            tracked += "displayed $campaignId"
        }

        override fun trackClick(campaignId: String?) {
            tracked += "clicked $campaignId"
        }

        override fun trackMessageInteracted(messageId: String, messageTitle: String, templateType: String?) {
            tracked += "interacted $messageId $messageTitle $templateType"
        }
    }

    /**
     * Each map entry becomes a string extra in the message bundle, alongside a fixed
     * "google.sent_time" of "1".
     */
    private fun deliver(data: Map<String, String>) {
        val message = RemoteMessage()
        message.bundle = Bundle().apply {
            data.forEach { (key, value) -> putString(key, value) }
            putString("google.sent_time", "1")
        }
        // A new service instance is built and created for each delivery, and onMessageReceived is
        // called on it directly.
        Robolectric.buildService(AirshipFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(message)
    }

    /** The app starts (Airship takes off), the user has opted in; the test reads the push analytics. */
    private fun takeOff() {
        startAppAfresh(app)
        // The recorder is installed after the app's start, so it is the tracker in place when
        // pushes are handled.
        Analytics.tracker = recorder
        // Push consent is stored as given, so a push is not held back for lack of consent.
        NotificationSettingsRepositoryProvider.getRepository(app).updateConsent(true)
    }

    @Test
    fun deliveredPushIsShownWithBigPictureOnSpecialOffersChannel() {
        takeOff()
        val image = File.createTempFile("push", ".png")
        // Writes a 40×20 PNG to a temp file. Its file URI goes into the style JSON, so the big
        // picture loads from local storage.
        image.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        deliver(
            mapOf(
                "alert" to "Cheltenham odds boosted",
                "com.urbanairship.title" to "Offer",
                "com.urbanairship.push.PUSH_ID" to "p1",
                "com.urbanairship.style" to """{"type":"big_picture","big_picture":"${image.toURI()}"}""",
            )
        )
        val posted = shadowOf(notifications).allNotifications
        assertEquals(1, posted.size)
        assertEquals("channel_special_offers", posted[0].channelId)
        assertEquals("Cheltenham odds boosted", shadowOf(posted[0]).contentText)
        // A non-null bigContentView shows an expanded layout was built for the big picture style.
        assertNotNull(posted[0].bigContentView)
    }

    @Test
    fun inAppPushIsShownAsTemplateBannerNotNotification() {
        takeOff()
        // An activity on screen gives the banner a content view to attach to.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        deliver(
            mapOf(
                "alert" to "Odds on the 3:10", "com.urbanairship.in_app" to "{}",
                "wh-extras-template" to "Enhanced_Odds", "com.urbanairship.push.PUSH_ID" to "p3",
            )
        )
        // Runs queued main-thread work so the banner is added before the views are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertEquals("Odds on the 3:10", content.findViewById<TextView>(R.id.push_in_app_content).text.toString())
        // The title comes from the "Enhanced_Odds" template's string resource, not from the push.
        assertEquals(app.getString(R.string.ua_enhanced_odds), content.findViewById<TextView>(R.id.push_in_app_title).text.toString())
        content.findViewById<Button>(R.id.push_in_app_button_primary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Both events carry the push id p3, first for display and then for the primary button's
        // click.
        assertEquals(listOf("displayed p3", "clicked p3"), tracked)
        // After the click, the banner card is gone from the content view.
        assertNull(content.findViewById<View>(R.id.push_in_app_card))
    }

    @Test
    fun pushIsNotShownWhileTheSystemSwitchIsOff() {
        takeOff()
        // The system-level switch is off even though consent was stored as true, and no
        // notification is posted.
        shadowOf(notifications).setNotificationsEnabled(false)
        deliver(mapOf("alert" to "Hi", "com.urbanairship.push.PUSH_ID" to "p2", "com.urbanairship.title" to "T"))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun deepLinkButtonOfAnInboxMessageIsTrackedAndOpensTheApp() {
        takeOff()
        MessageCenter.shared().inbox.addMessage(
            Message("m7", "Free bet", "<p>Bet</p>", Bundle().apply { putString("com.urbanairship.listing.template", "banner") })
        )
        // The metadata ties the action run to the inbox message "m7" added above.
        val metadata = Bundle().apply { putString("com.urbanairship.RICH_PUSH_ID_METADATA", "m7") }
        assertTrue(UAirship.shared().actionRegistry.run("^d", ActionArguments("sports://betting/football", metadata)))
        // The event joins the message id, title and the "banner" listing template from the
        // message's extras.
        assertEquals(listOf("interacted m7 Free bet banner"), tracked)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("sports://betting/football", opened.dataString)
        assertEquals(app.packageName, opened.`package`)
    }
}
