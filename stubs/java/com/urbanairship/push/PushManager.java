package com.urbanairship.push;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Keeps the notification provider, listener and the user's notification opt-in as set; a received
 * push (b_2) is shown through them.
 */
public class PushManager {

    private NotificationProvider notificationProvider;
    private PushNotificationListener notificationListener;
    private boolean userNotificationsEnabled;

    public void setNotificationProvider(NotificationProvider notificationProvider) {
        this.notificationProvider = notificationProvider;
    }

    public NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public void setNotificationListener(PushNotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    public PushNotificationListener getNotificationListener() {
        return notificationListener;
    }

    public void setUserNotificationsEnabled(boolean userNotificationsEnabled) {
        this.userNotificationsEnabled = userNotificationsEnabled;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }
}
