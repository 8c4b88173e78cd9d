/*
 * Receives paired start and stop notifications, each carrying a non-null string value.
 */
package app.listeners;

import org.jetbrains.annotations.NotNull;

public interface StringEventListener {

    void onStarted(@NotNull String value);

    void onStopped(@NotNull String value);

}
