/*
 * Saves an id synchronously, while loading suspends and delivers the String through a
 * continuation.
 */
package com.tormebex.virtualwaitingroom.data.provider;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IdStore {
    void saveId(@NotNull String id);

    @Nullable
    Object loadId(@NotNull Continuation<? super String> continuation);
}
