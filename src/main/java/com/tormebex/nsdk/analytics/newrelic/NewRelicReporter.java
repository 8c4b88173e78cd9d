/*
 * Contract for reporting to New Relic: events with an optional ordered argument map, breadcrumb
 * strings, and a flush call.
 */
package com.tormebex.nsdk.analytics.newrelic;

import app.analytics4.AnalyticsEvent;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NewRelicReporter {
    void recordEvent(@NotNull AnalyticsEvent analyticsEvent, @Nullable LinkedHashMap<String, Object> args);

    void recordBreadcrumb(@NotNull String str);

    void flush();
}
