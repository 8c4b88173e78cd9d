package com.urbanairship.messagecenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Holds the messages added to it locally, by id; nothing is fetched from a server. Listeners are
 * told when the messages change.
 */
public class Inbox {

    /** Guards the messages; callers read counts under it. */
    public static final Object LOCK = new Object();

    private final Map<String, Message> messages = new LinkedHashMap<>();

    public final List<Listener> listeners = new ArrayList<>();

    /** Told when the inbox's messages change. */
    public interface Listener {
        void updateBadge();
    }

    public void addMessage(Message message) {
        synchronized (LOCK) {
            messages.put(message.getId(), message);
        }
        notifyListeners();
    }

    /** The message with the given id, or null. */
    public Message getMessage(String id) {
        synchronized (LOCK) {
            return messages.get(id);
        }
    }

    /** The messages that pass the filter (all of them for a null filter), newest added last. */
    public List<Message> getMessages(Predicate<Message> filter) {
        List<Message> result = new ArrayList<>();
        synchronized (LOCK) {
            for (Message message : messages.values()) {
                if (filter == null || filter.test(message)) {
                    result.add(message);
                }
            }
        }
        return result;
    }

    private void notifyListeners() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.updateBadge();
        }
    }
}
