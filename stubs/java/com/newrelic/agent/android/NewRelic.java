package com.newrelic.agent.android;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the New Relic Android agent, which no package registry here serves.
 * Only the calls the app makes. There is no New Relic collector to report to, so nothing is
 * recorded or sent.
 */
public final class NewRelic {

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
     * Accepts the event and sends it nowhere; true tells the caller it need not keep the event to
     * try again.
     */
    public static boolean recordCustomEvent(String eventType, String eventName, Map<String, Object> attributes) {
        return true;
    }
}
