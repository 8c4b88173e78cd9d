package com.urbanairship.messagecenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Holds the messages added to it locally, by id; there is no server, so a refresh finds nothing
 * new. Listeners are told when the messages change.
 */
public class Inbox {

    /** Guards the messages; callers read counts under it. */
    public static final Object LOCK = new Object();

    private final Map<String, Message> messages = new LinkedHashMap<>();

    public final List<InboxListener> listeners = new ArrayList<>();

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

    /** The messages that pass the filter (all of them for a null filter), in the order added. */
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

    /** All messages, in a list the caller may change. */
    public ArrayList<Message> getMessages() {
        return new ArrayList<>(getMessages(null));
    }

    /** Marks the messages with the given ids read and tells the listeners. */
    public void updateReadStatus(Set<String> ids) {
        synchronized (LOCK) {
            for (String id : ids) {
                Message message = messages.get(id);
                if (message != null) {
                    message.setRead(true);
                }
            }
        }
        notifyListeners();
    }

    /**
     * Refreshes the messages from the server and then calls the callback on the main thread;
     * without a server the messages stay as they are. Cancelling drops the callback.
     */
    public Cancelable refreshMessages(Runnable callback) {
        Cancelable request = new Cancelable(callback);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(request);
        return request;
    }

    /** Told whether fetching the messages from the server succeeded. */
    public interface FetchMessagesCallback {
        void onFinished(boolean success);
    }

    /**
     * Fetches the messages from the server and then tells the callback on the main thread; without
     * a server there is nothing new, and the fetch succeeds. Cancelling drops the callback.
     */
    public Cancelable fetchMessages(FetchMessagesCallback callback) {
        return refreshMessages(() -> callback.onFinished(true));
    }

    private void notifyListeners() {
        for (InboxListener listener : new ArrayList<>(listeners)) {
            listener.onInboxChanged();
        }
    }

    /** A pending request whose callback runs unless it was cancelled first. */
    public static class Cancelable implements Runnable {
        private Runnable callback;

        Cancelable(Runnable callback) {
            this.callback = callback;
        }

        public synchronized void cancel() {
            callback = null;
        }

        @Override
        public void run() {
            Runnable pending;
            synchronized (this) {
                pending = callback;
                callback = null;
            }
            if (pending != null) {
                pending.run();
            }
        }
    }
}
