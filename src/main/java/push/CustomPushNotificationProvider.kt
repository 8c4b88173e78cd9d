package push

import android.content.Context
import app.notifications.NotificationChannelFactory
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import androidx.core.app.NotificationCompat
import notification.BigPictureExtender
import notification.ChannelIdExtender
import provider.BaseNotificationProvider
import provider.NotificationArguments
import provider.NotificationResult

/**
 * A [BaseNotificationProvider] that can cancel in-app message pushes and extends
 * the default notification builder.
 */
class CustomPushNotificationProvider(
    context: Context,
    airshipConfigOptions: AirshipConfigOptions
) : BaseNotificationProvider(context, airshipConfigOptions) {

    /**
     * Created once per provider, so the special-offers channel is created when the provider is
     * constructed, not for each notification.
     */
    private val priorityExtender: NotificationCompat.Extender =
        ChannelIdExtender(NotificationChannelFactory(context).createSpecialOffersChannel())

    /**
     * Creates the notification with the data parsed in the payload, or cancels it
     * for an in-app message push when the Airship check passes.
     *
     * @param context A `Context` object to be used while creating the notification.
     * @param arguments The arguments used to create the notification.
     * @return A built `NotificationResult`.
     */
    override fun onCreateNotification(context: Context, arguments: NotificationArguments): NotificationResult {
        // When the payload has the in-app key and the Airship check passes, this returns early and
        // the base provider never builds a notification.
        arguments.message.data.run {
            val isInAppMessage = containsKey("com.urbanairship.in_app")
            // Cancel in-app message pushes when the check passes
            if (isInAppMessage && UAirship.shared().privacyManager.isEnabled(2, 1)) {
                return NotificationResult(2, null)
            }
        }
        return super.onCreateNotification(context, arguments)
    }

    /**
     * Extends the notification builder used by the base notification provider
     * with a big picture and, when the Airship check passes, with the priority extender.
     *
     * @param context A `Context` object to be used while creating the notification.
     * @param builder The builder to be modified.
     * @param arguments The arguments used to create the notification.
     *
     * @return The extended builder.
     */
    override fun onExtendBuilder(
        context: Context,
        builder: NotificationCompat.Builder,
        arguments: NotificationArguments
    ): NotificationCompat.Builder {
        // The big picture is always applied, before the channel extender. The channel extender
        // runs only when the same Airship check used for in-app cancelling passes.
        BigPictureExtender(context, arguments.message).extend(builder)
        if (UAirship.shared().privacyManager.isEnabled(2, 1)) {
            priorityExtender.extend(builder)
        }
        return builder
    }
}
