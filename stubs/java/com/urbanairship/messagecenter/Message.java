package com.urbanairship.messagecenter;

import android.os.Bundle;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * An inbox message: its id, title, HTML body, extras, list icon, when it was sent and whether it
 * was read.
 */
public class Message {

    private final String id;
    private final String title;
    private final String body;
    private final Bundle extras;
    private final String imageUrl;
    private final long timestamp;
    private boolean read;

    public Message(String id, String title, String body, Bundle extras, String imageUrl, long timestamp) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.extras = extras;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
    }

    public Message(String id, String title, String body, Bundle extras) {
        this(id, title, body, extras, null, System.currentTimeMillis());
    }

    public Message(String id, String title, String body) {
        this(id, title, body, new Bundle());
    }

    public String getId() {
        return id;
    }

    /** The id (the name some callers use). */
    public String getMessageId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    /** The message's extras, as sent with it. */
    public Bundle extra() {
        return extras;
    }

    /** The list icon's URL, or null. */
    public String imageUrl() {
        return imageUrl;
    }

    /** When the message was sent, in milliseconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
