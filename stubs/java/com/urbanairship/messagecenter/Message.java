package com.urbanairship.messagecenter;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * An inbox message: its id, title and HTML body.
 */
public class Message {

    private final String id;
    private final String title;
    private final String body;

    public Message(String id, String title, String body) {
        this.id = id;
        this.title = title;
        this.body = body;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
