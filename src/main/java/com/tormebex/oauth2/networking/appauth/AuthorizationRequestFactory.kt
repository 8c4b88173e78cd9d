package com.tormebex.oauth2.networking.appauth

import android.net.Uri
import auth.login.NavigationOptions
import net.openid.appauth.AuthorizationServiceConfiguration
import oauth.OAuthConfiguration
import java.util.Collections
import java.util.HashMap
import java.util.Locale

class AuthorizationRequestFactory(private val configuration: OAuthConfiguration) : AuthRequestFactory {

    override fun createRequest(authParameters: NavigationOptions): k40.f_2 {
        return buildRequest(authParameters)
    }

    /**
     * Built once when the factory is constructed, using default options, so configuration must be
     * complete by then.
     */
    override val serviceConfiguration: k40.f_2 = buildRequest(NavigationOptions())

    private fun buildRequest(authParameters: NavigationOptions): k40.f_2 {
        val authers = with(configuration) {
            AuthorizationServiceConfiguration(
                Uri.parse("$baseUrl$authorizationEndpoint"),
                Uri.parse("$baseUrl$tokenEndpointUri"),
                null,
                null
            )
        }
        // An empty login hint is treated as absent, so no empty value is ever set.
        val loginHint = authParameters.loginHint?.ifEmpty { null }
        val builder =
            k40.f_2.a_2(
                authers,
                configuration.clientId,
                Uri.parse(configuration.redirectUri)
            )
        if (loginHint != null) {
            g.a_2.b("login hint must be null or not empty", loginHint)
        }
        builder.c = loginHint
        val uiLocales = configuration.uiLocales
        if (uiLocales != null) {
            g.a_2.b("uiLocales must be null or not empty", uiLocales)
        }
        builder.e = uiLocales
        g.a_2.b("prompt must be null or non-empty", "login")
        // Prompt is always "login", so the server asks for credentials each time.
        builder.d = "login"
        builder.m = k40.a_2.b(authParameters.makeAdditionalParameters(), k40.f_2.s)

        // The extra parameters are copied into an unmodifiable map, so later changes to builder.m
        // do not reach the request.
        return k40.f_2(
            builder.a, builder.b, builder.f, builder.g_4, null, builder.c, builder.d, builder.e, null,
            builder.h, builder.i, builder.j, builder.k, builder.l, null, null, null,
            Collections.unmodifiableMap(HashMap(builder.m))
        )

    }

    private fun NavigationOptions.makeAdditionalParameters(): MutableMap<String, String> {
        // auto_login_hint is always sent as lowercase text. preferences is added only when true,
        // e.g. autoLoginHint=true and preferences=false give {auto_login_hint=true}.
        return mutableMapOf("auto_login_hint" to autoLoginHint.toString().lowercase(Locale.ROOT)).apply {
            if (preferences) put("preferences", preferences.toString())
        }
    }

}
