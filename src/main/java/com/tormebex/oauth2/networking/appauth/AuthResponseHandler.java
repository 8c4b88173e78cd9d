/*
 * Sends an AppAuth TokenRequest as a suspending call, resuming the continuation with an
 * AuthTokenResponse, or it may throw OAuthException.
 */
package com.tormebex.oauth2.networking.appauth;

import app.auth3.AuthTokenResponse;

import net.openid.appauth.TokenRequest;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthResponseHandler {
    Object performTokenRequest(@NotNull TokenRequest tokenRequest, @NotNull Continuation<? super AuthTokenResponse> continuation) throws OAuthException;
}
