package app.permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The extra that marks an app launch from a push (set by AirshipManager), and the check that the
 * user lets the app show notifications.
 */
object PushExtras : PermissionChecker {
    var appLaunchExtraKey: String? = null

    override fun check(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
