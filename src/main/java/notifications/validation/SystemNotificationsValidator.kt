package notifications.validation

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import validation.Validator

class SystemNotificationsValidator(appContext: Application): Validator {

    private val context: Context = appContext

    /**
     * This reflects the system-level notification switch for the app. A new compat wrapper is built on
     * every check.
     */
    override fun isValid() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
