/*
 * Callback contract through which a CachedEvent is handed to an observer.
 */
package app.flow;

import analytics.CachedEvent;

import org.jetbrains.annotations.NotNull;

public interface FlowObserver {
     void observe(@NotNull CachedEvent event);
}
