/*
 * Receives a start notice and a result that may be null.
 */
package app.tasks2;

import org.jetbrains.annotations.Nullable;

public interface Callbacks<T> {
    void onStart();

    void onResult(@Nullable T channelPopup);
}
