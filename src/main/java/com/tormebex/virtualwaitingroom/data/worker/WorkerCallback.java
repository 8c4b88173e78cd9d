/*
 * Reports a worker's outcome: success, or an error with a non-null message.
 */
package com.tormebex.virtualwaitingroom.data.worker;

import org.jetbrains.annotations.NotNull;

public interface WorkerCallback {
    void onSuccess();

    void onError(@NotNull String message);
}
