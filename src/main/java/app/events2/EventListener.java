/*
 * Receives three kinds of notification: close, an error with a non-null message, and an analytics
 * event with optional parameters kept in insertion order.
 */
package app.events2;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.analytics4.AnalyticsEvent;

public interface EventListener {
    void onClose();

    void onError(@NotNull String message);

    void onEvent(@NotNull AnalyticsEvent analyticsEvent, @Nullable LinkedHashMap<String, Object> parameters);
}
