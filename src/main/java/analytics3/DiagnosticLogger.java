/*
 * Callback contract receiving a diagnostic message with an optional category.
 */
package analytics3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DiagnosticLogger {
    void onEvent(@Nullable String category, @NotNull String message);
}
