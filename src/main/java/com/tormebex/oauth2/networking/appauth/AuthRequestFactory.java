/*
 * Builds AppAuth AuthorizationRequest objects: createRequest from the given NavigationOptions,
 * getServiceConfiguration with no input, and neither returns null.
 */
package com.tormebex.oauth2.networking.appauth;

import net.openid.appauth.AuthorizationRequest;

import auth.login.NavigationOptions;

import org.jetbrains.annotations.NotNull;

public interface AuthRequestFactory {
    @NotNull
    AuthorizationRequest createRequest(@NotNull NavigationOptions navigationOptions);

    @NotNull
    AuthorizationRequest getServiceConfiguration();
}
