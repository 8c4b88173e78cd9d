package com.urbanairship.push;

import com.urbanairship.PrivacyManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Keeps the notification provider, listener and the user's notification opt-in as set; a received
 * push (IncomingPushRunnable) is shown through them. Also the members the decompiled messaging
 * service calls: its push provider, stored registration values and the executor that processes
 * received pushes.
 */
public class PushManager {

    /** Processes received pushes (IncomingPushRunnable), one at a time. */
    public static final ExecutorService PUSH_EXECUTOR = Executors.newSingleThreadExecutor();

    /** Stored registration values, such as the registration token. */
    public final Store preferenceDataStore = new Store();
    /** The privacy manager that enables push. */
    public final PrivacyManager privacyManager;
    /** The push provider in use. */
    public PushProvider pushProvider;

    private NotificationProvider notificationProvider;
    private PushNotificationListener notificationListener;
    private boolean userNotificationsEnabled;

    public PushManager(PrivacyManager privacyManager) {
        this.privacyManager = privacyManager;
    }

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

    /** Drops the stored registration token, so that the next registration takes a new one. */
    public void clearRegistrationToken() {
        preferenceDataStore.values.remove("com.urbanairship.push.REGISTRATION_TOKEN_KEY");
    }

    /** Updates the channel registration; the stand-in has no channel server to update. */
    public void updateRegistration() {
    }

    /** Stored values by key. */
    public static class Store {
        final Map<String, Object> values = new HashMap<>();

        public synchronized String getString(String key, String defaultValue) {
            Object value = values.get(key);
            return value instanceof String ? (String) value : defaultValue;
        }

        public synchronized void putString(String key, String value) {
            values.put(key, value);
        }
    }
}
