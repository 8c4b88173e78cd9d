/*
 * Kotlin suspending call that creates a share from a tgt string and yields a TgtCasResult. It may
 * throw ShareException.
 */
package com.tormebex.oauth2.networking;

import app.auth3.TgtResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShareService {
	Object createShare(@NotNull String tgt, @NotNull Continuation<? super TgtResult.TgtCasResult> $completion) throws ShareException;
}
