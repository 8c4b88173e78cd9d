package com.urbanairship.messagecenter;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * The one message center of the process and its inbox.
 */
public class MessageCenter {

    private static MessageCenter shared;

    private final Inbox inbox = new Inbox();

    public static synchronized MessageCenter shared() {
        if (shared == null) {
            shared = new MessageCenter();
        }
        return shared;
    }

    public Inbox getInbox() {
        return inbox;
    }
}
