package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Firebase, which no package registry here serves.
 * Only the calls the app makes. There is no Firebase project to report to, so nothing is
 * recorded or sent.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /** One instance per process, made on first use. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserId(String id) {
    }

    public void setUserProperty(String name, String value) {
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setSessionTimeoutDuration(long milliseconds) {
    }

    public void setMinimumSessionDuration(long milliseconds) {
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }
}
