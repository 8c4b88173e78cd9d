package com.tormebex.peltedor.domain.provider;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuspendStringProvider {
    /**
     * Java form of a Kotlin suspend function: returns the string, or the suspension marker if it
     * suspends.
     */
    @Nullable
    Object fetch(@NotNull Continuation<? super String> continuation);
}
