package push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.tormebex.sports.android.R
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.push.fcm.AirshipFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 */
@RunWith(RobolectricTestRunner::class)
class PushDeliveryTest {

    private val app: Application = RuntimeEnvironment.getApplication()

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
        UAirship.takeOff(app, options) { airship ->
            airship.privacyManager.enabledFeatures = 7
            airship.pushManager.setNotificationProvider(CustomPushNotificationProvider(app, options))
            airship.pushManager.setUserNotificationsEnabled(true)
        }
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
                "com.urbanairship.style" to """{"type":"big_picture","big_picture":"${image.toURI()}"}""",
            )
        )
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("channel_special_offers", posted[0].channelId)
        assertEquals("Cheltenham odds boosted", shadowOf(posted[0]).contentText)
        assertNotNull(posted[0].bigContentView)
    }

    @Test
    fun inAppPushIsNotShown() {
        takeOff()
        deliver(mapOf("alert" to "Banner", "com.urbanairship.in_app" to "{}"))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
