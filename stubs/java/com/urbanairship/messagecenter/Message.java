package com.urbanairship.messagecenter;

import android.os.Bundle;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * An inbox message: its id, title, HTML body, extras and whether it was read.
 */
public class Message {

    private final String id;
    private final String title;
    private final String body;
    private final Bundle extras;
    boolean read;

    public Message(String id, String title, String body, Bundle extras) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.extras = extras;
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

    public boolean isRead() {
        return read;
    }
}
