/*
 * Suspending authorize call that resumes its continuation with an AuthTokenResponse built from
 * NavigationOptions, or may throw OAuthException instead.
 */
package com.tormebex.oauth2.networking.appauth;

import app.auth3.AuthTokenResponse;

import auth.login.NavigationOptions;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthCodeExchanger {
    Object authorize(@NotNull NavigationOptions navigationOptions, @NotNull Continuation<? super AuthTokenResponse> continuation) throws OAuthException;
}
