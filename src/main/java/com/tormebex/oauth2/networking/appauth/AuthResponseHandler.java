package com.tormebex.oauth2.networking.appauth;

import app.auth3.AuthTokenResponse;

import authrequests.TokenExchangeRequest;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Takes a TokenExchangeRequest and suspends until an AuthTokenResponse is ready; OAuthException
 * may be thrown instead.
 */
public interface AuthResponseHandler {
    @Nullable
    Object handleResponse(@NotNull TokenExchangeRequest tokenExchangeRequest, @NotNull Continuation<? super AuthTokenResponse> continuation) throws OAuthException;
}
