package com.tormebex.nsdk.jsbridge;

import android.webkit.JavascriptInterface;

import events.Envelope;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.tormebex.nsdk.messagebus.NsdkMessageBus;

import nsdk.json.GsonHolder;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsBridge {
    @Nullable
    public NsdkMessageBus messageBus;

    /**
     * Receives a message envelope from the web page and forwards it to the message bus.
     *
     * @param eventsEnvelopeJson The envelope represented as a JSON string
     */
    @JavascriptInterface
    public final void nativeCallback(@NotNull String eventsEnvelopeJson) {
        Envelope envelope = null;
        // Gson's JsonParseException is a RuntimeException, so malformed JSON is caught here. The
        // envelope then stays null and the message is dropped.
        try {
            envelope = GsonInstrumentation.fromJson(GsonHolder.INSTANCE.getGson(), eventsEnvelopeJson, Envelope.class);
        } catch (RuntimeException e) {
            e.toString();
        }
        if (envelope != null) {
            // Read the public field once so the null check and the send use the same reference.
            NsdkMessageBus nsdkMessageBus = this.messageBus;
            // With no bus attached, a parsed envelope is discarded without being sent.
            if (nsdkMessageBus != null) {
                String str2 = envelope.data;
                // send requires a non-null payload, so missing data goes out as an empty string.
                if (str2 == null) {
                    str2 = "";
                }
                nsdkMessageBus.send(envelope.topic, str2, envelope.headers);
            }
            envelope.toString();
            return;
        }
    }

    /**
     * Forwards a callback response to the message bus without headers.
     *
     * @param callbackId The native event ID of the dispatched callback
     * @param response A json string response
     */
    @JavascriptInterface
    public final void nativeCallback(@NotNull String callbackId, @NotNull String response) {
        // Single read of messageBus, as above. callbackId is sent as the topic with an empty
        // header map, because headers must be non-null.
        NsdkMessageBus nsdkMessageBus = this.messageBus;
        if (nsdkMessageBus != null) {
            nsdkMessageBus.send(callbackId, response, MapsKt.emptyMap());
        }
    }
}
