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
import app.push.PushNotificationHandler
import com.tormebex.nsdk.analytics.Analytics
import app.emoji.EmojiInitializer
import app.notifications2.NotificationSettingsRepositoryProvider
import app.push2.UrbanAirshipInAppConfig
import com.urbanairship.actions.ActionArguments
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import inbox.analytics.AnalyticsTracker
import push.notifications.AirshipReadyCallback
import push.notifications.PushNotificationModule
import zenvalix.PushTemplateProvider
import com.google.firebase.messaging.RemoteMessage
import com.tormebex.sports.android.R
import com.urbanairship.AirshipConfigOptions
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
 * Airship is set up by the app's ready callback (provider, push listener, consent, actions).
 */
@RunWith(RobolectricTestRunner::class)
class PushDeliveryTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val tracked = mutableListOf<String>()
    private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val recorder = object : AnalyticsTracker {
        override fun trackMessageReceived(messageId: String?, messageTitle: String?, templateType: String?) {
            tracked += "received $messageId $messageTitle"
        }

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

    private fun deliver(data: Map<String, String>) {
        val message = RemoteMessage()
        message.a = Bundle().apply {
            data.forEach { (key, value) -> putString(key, value) }
            putString("google.sent_time", "1")
        }
        Robolectric.buildService(AirshipFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(message)
    }

    private fun takeOff() {
        val options = AirshipConfigOptions.Builder().apply { y = R.drawable.push_notification }.build()
        Analytics.tracker = recorder
        val consent = NotificationSettingsRepositoryProvider.getRepository(app).apply { updateConsent(true) }
        val module = PushNotificationModule(
            CustomPushNotificationProvider(app, options), PushNotificationHandler(app), consent,
            UrbanAirshipInAppConfig(PushTemplateProvider()), EmojiInitializer(app),
        )
        UAirship.takeOff(app, options, AirshipReadyCallback(module))
    }

    @Test
    fun deliveredPushIsShownWithBigPictureOnSpecialOffersChannel() {
        takeOff()
        val image = File.createTempFile("push", ".png")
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
        assertEquals(listOf("received p1 Offer"), tracked)
        assertEquals(1, posted.size)
        assertEquals("channel_special_offers", posted[0].channelId)
        assertEquals("Cheltenham odds boosted", shadowOf(posted[0]).contentText)
        assertNotNull(posted[0].bigContentView)
    }

    @Test
    fun inAppPushIsShownAsTemplateBannerNotNotification() {
        takeOff()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        deliver(
            mapOf(
                "alert" to "Odds on the 3:10", "com.urbanairship.in_app" to "{}",
                "wh-extras-template" to "Enhanced_Odds", "com.urbanairship.push.PUSH_ID" to "p3",
            )
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertEquals("Odds on the 3:10", content.findViewById<TextView>(R.id.push_in_app_content).text.toString())
        assertEquals(app.getString(R.string.ua_enhanced_odds), content.findViewById<TextView>(R.id.push_in_app_title).text.toString())
        content.findViewById<Button>(R.id.push_in_app_button_primary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("received p3 null", "displayed p3", "clicked p3"), tracked)
        assertNull(content.findViewById<View>(R.id.push_in_app_card))
    }

    @Test
    fun pushIsTrackedButNotShownWhileTheSystemSwitchIsOff() {
        takeOff()
        shadowOf(notifications).setNotificationsEnabled(false)
        deliver(mapOf("alert" to "Hi", "com.urbanairship.push.PUSH_ID" to "p2", "com.urbanairship.title" to "T"))
        assertEquals(listOf("received p2 T"), tracked)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun deepLinkButtonOfAnInboxMessageIsTrackedAndOpensTheApp() {
        takeOff()
        MessageCenter.shared().inbox.addMessage(
            Message("m7", "Free bet", "<p>Bet</p>", Bundle().apply { putString("com.urbanairship.listing.template", "banner") })
        )
        val metadata = Bundle().apply { putString("com.urbanairship.RICH_PUSH_ID_METADATA", "m7") }
        assertTrue(UAirship.shared().actionRegistry.run("^d", ActionArguments("sports://betting/football", metadata)))
        assertEquals(listOf("interacted m7 Free bet banner"), tracked)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("sports://betting/football", opened.dataString)
        assertEquals(app.packageName, opened.`package`)
    }
}
