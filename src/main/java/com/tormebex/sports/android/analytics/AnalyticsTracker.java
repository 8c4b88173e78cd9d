/*
 * Start and stop hooks for an analytics tracker. NoOpAnalyticsTracker implements both as empty
 * methods.
 */
package com.tormebex.sports.android.analytics;

public interface AnalyticsTracker {
    void start();

    void stop();
}
