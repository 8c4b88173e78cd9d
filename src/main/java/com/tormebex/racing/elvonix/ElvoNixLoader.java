package com.tormebex.racing.elvonix;

import android.content.Context;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspending load that needs an Android Context and resumes with a ElvoNixResult.
 */
public interface ElvoNixLoader {
    @Nullable
    Object load(@NotNull Context context, @NotNull Continuation<? super ElvoNixResult> continuation);
}
