/*
 * Registers the high-importance special-offers notification channel and returns its id for use
 * when posting notifications.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

class NotificationChannelFactory(private val context: Context) {

    fun createSpecialOffersChannel(): String {
        val channel =
            NotificationChannel("channel_special_offers", "Special offers", NotificationManager.IMPORTANCE_HIGH)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // NotificationChannel exists from API 26 only. Re-creating a channel with the same id
        // keeps the existing one, and the user's importance setting stays as it is.
        manager.createNotificationChannel(channel)
        return channel.id
    }
}
