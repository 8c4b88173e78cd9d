package app.push

import android.content.Context
import app.permission.PermissionChecker
import app.permission.PushExtras
import com.urbanairship.push.ActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.PushNotificationListener
import com.urbanairship.push.PushMessage
import inbox.analytics.AnalyticsTracker
import com.tormebex.nsdk.analytics.Analytics

class PushNotificationHandler(private val context: Context) : PushNotificationListener {

    private val analytics: AnalyticsTracker = Analytics.tracker
    private val applicationLauncher: PermissionChecker = PushExtras

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        // Not needed
    }

    override fun shouldDisplayNotification(notificationInfo: NotificationInfo): Boolean {
        val message: PushMessage = notificationInfo.message
        val pushId = message.pushId
        // The title is read from the raw extras map and may be null.
        val pushTitle = message.data["com.urbanairship.title"] as String?
        val pushType = message.alert
        // Tracking runs for every received push, even when the checks below suppress its display.
        analytics.trackMessageReceived(pushId, pushTitle, pushType)

        // Both conditions must hold. An empty message.inAppMessage alone is not enough if the checker fails
        // for this context.
        return message.inAppMessage.isEmpty() && applicationLauncher.check(context)
    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
        // Not needed
    }

    /**
     * Reports the action as handled only when message.inAppMessage is empty, the same condition used for
     * display.
     */
    override fun onNotificationActionHandled(
        notificationInfo: NotificationInfo,
        actionButtonInfo: ActionButtonInfo
    ): Boolean = notificationInfo.message.inAppMessage.isEmpty()

    override fun onActionButtonClicked(
        notificationInfo: NotificationInfo,
        actionButtonInfo: ActionButtonInfo
    ) {
        // Not needed
    }

}
