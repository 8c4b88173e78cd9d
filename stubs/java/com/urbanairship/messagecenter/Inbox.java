package com.urbanairship.messagecenter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Holds the messages added to it locally, by id; nothing is fetched from a server.
 */
public class Inbox {

    private final Map<String, Message> messages = new LinkedHashMap<>();

    public synchronized void addMessage(Message message) {
        messages.put(message.getId(), message);
    }

    /** The message with the given id, or null. */
    public synchronized Message getMessage(String id) {
        return messages.get(id);
    }
}
