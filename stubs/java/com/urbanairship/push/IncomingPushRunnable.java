package com.urbanairship.push;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.UAirship;

import java.util.concurrent.atomic.AtomicInteger;

import provider.NotificationArguments;
import provider.NotificationResult;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Processes one received push: an in-app message it carries goes to in-app messaging; when the user
 * has opted in and the notification listener lets it show, the notification provider builds it and
 * it is posted; the listener is told.
 */
public class IncomingPushRunnable implements Runnable {

    private static final AtomicInteger nextId = new AtomicInteger(1000);

    private final Builder builder;

    public IncomingPushRunnable(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        UAirship airship = UAirship.shared();
        if (airship == null) {
            return;
        }
        if (!builder.message.getInAppMessage().isEmpty()) {
            airship.getComponent(messaging.InAppMessagingComponent.class).onPush(builder.message);
        }
        if (!airship.pushManager.getUserNotificationsEnabled()) {
            return;
        }
        PushManager pushManager = airship.pushManager;
        PushNotificationListener listener = pushManager.getNotificationListener();
        NotificationProvider provider = pushManager.getNotificationProvider();
        NotificationInfo info = new NotificationInfo(builder.message);
        if (provider == null || (listener != null && !listener.shouldDisplayNotification(info))) {
            return;
        }
        NotificationArguments arguments = new NotificationArguments(builder.message, nextId.getAndIncrement());
        NotificationResult result = provider.onCreateNotification(builder.context, arguments);
        Notification notification = result.getNotification();
        if (result.getStatus() != NotificationResult.OK || notification == null) {
            return;
        }
        NotificationManagerCompat.from(builder.context).notify(arguments.getNotificationId(), notification);
        if (listener != null) {
            listener.onNotificationPosted(info);
        }
    }

    /** What a push job is made from: the context, the message and the provider's class. */
    public static class Builder {
        public final Context context;
        public PushMessage message;
        public String providerClass;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
