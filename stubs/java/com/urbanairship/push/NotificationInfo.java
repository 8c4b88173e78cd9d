package com.urbanairship.push;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * A push notification: the message it shows.
 */
public class NotificationInfo {

    private final PushMessage message;

    public NotificationInfo(PushMessage message) {
        this.message = message;
    }

    public PushMessage getMessage() {
        return message;
    }
}
