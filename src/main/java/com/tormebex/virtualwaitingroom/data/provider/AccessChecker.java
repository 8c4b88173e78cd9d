/*
 * A suspending yes/no check whose Boolean answer arrives through the continuation.
 */
package com.tormebex.virtualwaitingroom.data.provider;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccessChecker {
    @Nullable
    Object isAllowed(@NotNull Continuation<? super Boolean> continuation);
}
