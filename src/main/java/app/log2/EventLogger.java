package app.log2;

import org.jetbrains.annotations.NotNull;

/**
 * Logger abstraction for diagnostic logging.
 */
public interface EventLogger {

    /**
     * Logs an informational message.
     */
    void logInfo(@NotNull String info);

    /**
     * Logs an error message.
     */
    void logError(@NotNull String message);
}
