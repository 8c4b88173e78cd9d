package provider;

import com.urbanairship.push.PushMessage;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * What a notification provider builds a notification from: the push and the notification's id.
 */
public class NotificationArguments {

    private final PushMessage message;
    private final int notificationId;

    public NotificationArguments(PushMessage message, int notificationId) {
        this.message = message;
        this.notificationId = notificationId;
    }

    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
