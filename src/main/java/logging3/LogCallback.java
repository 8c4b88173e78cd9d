/*
 * Single-method callback receiving a tag and a possibly null message.
 */
package logging3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface LogCallback {
    void onMessage(@NotNull String tag, @Nullable String message);
}
