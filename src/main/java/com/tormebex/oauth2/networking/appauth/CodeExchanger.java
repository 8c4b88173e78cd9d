/*
 * Suspending exchange of one non-null string for an AuthTokenResponse delivered through the
 * continuation; OAuthException may be thrown instead.
 */
package com.tormebex.oauth2.networking.appauth;

import app.auth3.AuthTokenResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CodeExchanger {
    Object exchangeCode(@NotNull String str, @NotNull Continuation<? super AuthTokenResponse> continuation) throws OAuthException;
}
