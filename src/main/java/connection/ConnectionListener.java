package connection;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the non-null launch data through onReady.
 */
public interface ConnectionListener {
    void onReady(@NotNull AppLaunchAnalyticsData value);
}
