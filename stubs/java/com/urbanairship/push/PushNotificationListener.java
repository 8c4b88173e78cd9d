package com.urbanairship.push;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Told of posted, dismissed and tapped push notifications.
 */
public interface PushNotificationListener {

    void onNotificationPosted(NotificationInfo notificationInfo);

    boolean shouldDisplayNotification(NotificationInfo notificationInfo);

    void onNotificationDismissed(NotificationInfo notificationInfo);

    boolean onNotificationActionHandled(NotificationInfo notificationInfo, ActionButtonInfo actionButtonInfo);

    void onActionButtonClicked(NotificationInfo notificationInfo, ActionButtonInfo actionButtonInfo);
}
