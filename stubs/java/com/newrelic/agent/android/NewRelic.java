package com.newrelic.agent.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the New Relic Android agent, which no package registry here serves.
 * Only the calls the app makes. There is no New Relic collector to report to, so nothing is
 * sent; custom events are kept in memory, in the order recorded, as a collector would list them.
 */
public final class NewRelic {

    /** The custom events recorded in this process: event type, name and attributes. */
    public static final List<Object[]> recordedEvents = new ArrayList<>();

    private NewRelic() {
    }

    /** Starts building an agent for the given application token. */
    public static NewRelic withApplicationToken(String token) {
        return new NewRelic();
    }

    public NewRelic withDeviceID(String deviceId) {
        return this;
    }

    /** No agent runs in the stand-in, so starting does nothing. */
    public void start(Context context) {
    }

    public static void enableFeature(FeatureFlag featureFlag) {
    }

    public static void disableFeature(FeatureFlag featureFlag) {
    }

    public static void setUserId(String userId) {
    }

    /**
     * Keeps the event and sends it nowhere; true tells the caller it need not keep the event to
     * try again.
     */
    public static boolean recordCustomEvent(String eventType, String eventName, Map<String, Object> attributes) {
        recordedEvents.add(new Object[] {eventType, eventName, attributes});
        return true;
    }
}
