/*
 * Builds AppAuth authorization-code requests from OAuthConfiguration and per-call
 * NavigationOptions. Both createRequest and the cached serviceConfiguration go through
 * buildRequest. It sets the endpoints, client id, redirect URI, login hint, UI locales, a forced
 * login prompt and extra query parameters.
 */
package com.tormebex.oauth2.networking.appauth

import android.net.Uri
import auth.login.NavigationOptions
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import oauth.OAuthConfiguration
import java.util.Collections
import java.util.HashMap
import java.util.Locale

class AuthorizationRequestFactory(private val configuration: OAuthConfiguration) : AuthRequestFactory {

    override fun createRequest(authParameters: NavigationOptions): AuthorizationRequest {
        return buildRequest(authParameters)
    }

    /**
     * Built eagerly from default NavigationOptions when the factory is constructed, so
     * getServiceConfiguration returns the same instance on every call.
     */
    private val serviceConfiguration: AuthorizationRequest = buildRequest(NavigationOptions())

    override fun getServiceConfiguration(): AuthorizationRequest = serviceConfiguration

    private fun buildRequest(authParameters: NavigationOptions): AuthorizationRequest {
        val authers = with(configuration) {
            AuthorizationServiceConfiguration(
                Uri.parse("$baseUrl$authorizationEndpoint"),
                Uri.parse("$baseUrl$tokenEndpointUri"),
                null,
                null
            )
        }
        // An empty hint is turned into null, which leaves the login hint unset.
        val loginHint = authParameters.loginHint?.ifEmpty { null }
        val builder =
            AuthorizationRequest.Builder(
                authers,
                configuration.clientId,
                ResponseTypeValues.CODE,
                Uri.parse(configuration.redirectUri)
            )
        builder.setLoginHint(loginHint)
        val uiLocales = configuration.uiLocales
        builder.setUiLocales(uiLocales)
        builder.setPrompt("login")
        builder.setAdditionalParameters(authParameters.makeAdditionalParameters())

        return builder.build()

    }

    /**
     * auto_login_hint is always present, as the root-locale lowercased text of autoLoginHint;
     * preferences is added, as "true", only when it is set.
     */
    private fun NavigationOptions.makeAdditionalParameters(): MutableMap<String, String> {
        return mutableMapOf("auto_login_hint" to autoLoginHint.toString().lowercase(Locale.ROOT)).apply {
            if (preferences) put("preferences", preferences.toString())
        }
    }

}
