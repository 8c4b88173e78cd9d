package com.urbanairship.push;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Keeps the notification provider, listener and the user's notification opt-in as set. No push
 * channel exists in the stand-in, so nothing arrives to be shown.
 */
public class PushManager {

    private NotificationProvider notificationProvider;
    private PushNotificationListener notificationListener;
    private boolean userNotificationsEnabled;

    public void setNotificationProvider(NotificationProvider notificationProvider) {
        this.notificationProvider = notificationProvider;
    }

    public void setNotificationListener(PushNotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    public void setUserNotificationsEnabled(boolean userNotificationsEnabled) {
        this.userNotificationsEnabled = userNotificationsEnabled;
    }
}
