/*
 * Coroutine-style contract: downloadApk takes a non-null string and a Continuation that is
 * eventually resumed with a Boolean.
 */
package com.tormebex.config.downloader;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigDownloadCheck {
    @Nullable
    Object downloadApk(@NotNull String str, @NotNull Continuation<? super Boolean> continuation);
}
