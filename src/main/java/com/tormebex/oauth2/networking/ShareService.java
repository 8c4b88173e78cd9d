package com.tormebex.oauth2.networking;

import authresults.TgtCasResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShareService {
	/**
	 * Suspending call that may throw ShareException instead of returning a result.
	 */
	@Nullable
	Object createShare(@NotNull String tgt, @NotNull Continuation<? super TgtCasResponse.TgtCasResult> $completion) throws ShareException;
}
