package provider;

import android.app.Notification;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * A built notification (status OK) or a cancelled one (status CANCEL, no notification).
 */
public class NotificationResult {

    public static final int OK = 0;
    public static final int CANCEL = 2;

    private final int status;
    private final Notification notification;

    public NotificationResult(int status, Notification notification) {
        this.status = status;
        this.notification = notification;
    }

    public int getStatus() {
        return status;
    }

    public Notification getNotification() {
        return notification;
    }
}
