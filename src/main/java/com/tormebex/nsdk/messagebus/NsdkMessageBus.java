/*
 * Sends one message by topic, with its payload string and header map.
 */
package com.tormebex.nsdk.messagebus;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface NsdkMessageBus {
  void send(@NotNull String topic, @NotNull String eventsEnvelopeJson,
            @NotNull Map<String, String> headers);
}
