/*
 * Declares four suspending auth calls. Each returns either its result or a suspension marker, and
 * resumes its continuation with TgtResult, UserResult or TokenResult.
 */
package com.tormebex.oauth2.networking.api;

import app.auth3.TgtResult;
import app.auth3.TokenResult;
import app.auth3.UserResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthApi {
    Object share(@NotNull String str, @NotNull Continuation<? super TgtResult> continuation);
    Object getUser(@NotNull String str, @NotNull Continuation<? super UserResult> continuation);
    Object revoke(@NotNull String str, @NotNull Continuation<? super TokenResult> continuation);
    /**
     * logout alone takes no string argument, and it resumes with the same TokenResult type as
     * revoke.
     */
    Object logout(@NotNull Continuation<? super TokenResult> continuation);
}
