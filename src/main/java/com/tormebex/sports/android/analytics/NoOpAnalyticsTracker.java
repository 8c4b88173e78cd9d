/*
 * Shared do-nothing AnalyticsTracker. start and stop have empty bodies, so INSTANCE can be passed
 * wherever a tracker is required but nothing should be recorded.
 */
package com.tormebex.sports.android.analytics;

import org.jetbrains.annotations.NotNull;

public final class NoOpAnalyticsTracker implements AnalyticsTracker {
    @NotNull
    public static final NoOpAnalyticsTracker INSTANCE = new NoOpAnalyticsTracker();

    @Override // com.tormebex.sports.android.analytics.AnalyticsTracker
    public final void start() {
    }

    @Override // com.tormebex.sports.android.analytics.AnalyticsTracker
    public final void stop() {
    }
}
