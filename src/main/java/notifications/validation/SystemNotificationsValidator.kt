package notifications.validation

import android.app.Application
import android.content.Context
import compat.NotificationManagerWrapper
import validation.Validator

class SystemNotificationsValidator(appContext: Application): Validator {

    private val context: Context = appContext

    /**
     * This reflects the system-level notification switch for the app. A new wrapper is built on
     * every check.
     */
    override fun isValid() = NotificationManagerWrapper(context).notificationManager.areNotificationsEnabled()
}
