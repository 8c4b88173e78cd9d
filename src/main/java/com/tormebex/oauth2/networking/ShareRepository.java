/*
 * Kotlin suspending fetch of a share by content locator. The Object returned is either the success
 * result or the coroutine suspension marker.
 */
package com.tormebex.oauth2.networking;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.auth3.UserResult;

public interface ShareRepository {
	Object fetchShare(@NotNull String contentLocator, @NotNull Continuation<? super UserResult.UserSuccessResult> $completion);
}
