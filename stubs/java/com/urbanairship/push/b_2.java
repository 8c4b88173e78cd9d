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
public class b_2 implements Runnable {

    private static final AtomicInteger nextId = new AtomicInteger(1000);

    private final a_2 builder;

    public b_2(a_2 builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        UAirship airship = UAirship.shared();
        if (airship == null) {
            return;
        }
        if (!builder.b.a().isEmpty()) {
            airship.getComponent(messaging.InAppMessagingComponent.class).onPush(builder.b);
        }
        if (!airship.pushManager.getUserNotificationsEnabled()) {
            return;
        }
        PushManager pushManager = airship.pushManager;
        PushNotificationListener listener = pushManager.getNotificationListener();
        NotificationProvider provider = pushManager.getNotificationProvider();
        NotificationInfo info = new NotificationInfo(builder.b);
        if (provider == null || (listener != null && !listener.shouldDisplayNotification(info))) {
            return;
        }
        NotificationArguments arguments = new NotificationArguments(builder.b, nextId.getAndIncrement());
        NotificationResult result = provider.onCreateNotification(builder.a, arguments);
        Notification notification = result.getNotification();
        if (result.getStatus() != NotificationResult.OK || notification == null) {
            return;
        }
        NotificationManagerCompat.from(builder.a).notify(arguments.getNotificationId(), notification);
        if (listener != null) {
            listener.onNotificationPosted(info);
        }
    }

    /** What a push job is made from: the context, the message (b) and the provider's class (c). */
    public static class a_2 {
        public final Context a;
        public PushMessage b;
        public String c;

        public a_2(Context context) {
            this.a = context;
        }
    }
}
