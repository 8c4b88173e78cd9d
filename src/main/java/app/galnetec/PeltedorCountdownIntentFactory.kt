/*
 * Looks up the existing countdown-notification broadcast PendingIntent for a numeric id, targeting
 * this app's receiver.
 */
package app.galnetec

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.fentavio.peltedor.util.notification.PeltedorNotificationReceiver

class PeltedorCountdownIntentFactory(private val context: Context) {

    fun createCountdownPendingIntent(id: String): PendingIntent? {
        val intent = Intent(context, PeltedorNotificationReceiver::class.java)
        intent.setPackage(context.packageName)
        intent.action = "com.fentavio.peltedor.ACTION_COUNTDOWN_NOTIFICATION"
        // FLAG_NO_CREATE makes this return null when no matching intent exists, and parseInt
        // throws NumberFormatException for a non-numeric id.
        return PendingIntent.getBroadcast(
            context,
            Integer.parseInt(id),
            intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
