/*
 * Describes an analytics event by a non-null name and EventLevel.
 */
package app.analytics4;

import com.tormebex.nsdk.analytics.EventLevel;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsEvent {
    @NotNull
    String getName();

    @NotNull
    EventLevel getLevel();
}
