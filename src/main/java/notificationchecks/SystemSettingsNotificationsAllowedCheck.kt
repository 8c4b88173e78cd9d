package notificationchecks

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** True when the system settings allow the app's notifications. */
class SystemSettingsNotificationsAllowedCheck(private val context: Context) {
    fun isValid() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
