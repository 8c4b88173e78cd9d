/*
 * Event bus contract. send and post take an event type and a payload, and send can also take a
 * pending call. publish takes a typed event, and clear and log complete the set.
 */
package com.tormebex.messagebus;

import app.permissions.PendingCall;
import events.Event;
import app.bridge.EventType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessageBus {
    void send(@NotNull EventType eventType, Object data, @Nullable PendingCall pendingCall);

    void post(@NotNull EventType eventType, Object data);

    <T> void publish(@NotNull Event event, T data);

    void clear();

    void log(@NotNull String message);
}
