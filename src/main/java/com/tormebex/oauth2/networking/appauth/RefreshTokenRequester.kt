package com.tormebex.oauth2.networking.appauth

import android.net.Uri
import android.text.TextUtils
import net.openid.appauth.AuthorizationServiceConfiguration
import oauth.OAuthConfiguration
import app.auth3.AuthTokenResponse

class RefreshTokenRequester(
    private val oAuthConfiguration: OAuthConfiguration,
    tokenRequestService: OAuthTokenRequestService
) : TokenRefresher {

    private val tokenRequestService: AuthResponseHandler = tokenRequestService

    /**
     * Endpoints are baseUrl and path joined with no separator, e.g. "api" + "/token" gives
     * "api/token", so one side must carry the slash.
     */
    override suspend fun refreshAccessToken(refreshToken: String): AuthTokenResponse {
        val config = with(oAuthConfiguration) {
            AuthorizationServiceConfiguration(
                Uri.parse("$baseUrl$authorizationEndpoint"),
                Uri.parse("$baseUrl$tokenEndpointUri"),
                null,
                null,
            )
        }
        val builder = k40.o_2.a_2(
            config,
            oAuthConfiguration.clientId
        )
        g.a_2.b("grantType cannot be null or empty", "refresh_token")
        builder.d = "refresh_token"
        if (!TextUtils.isEmpty(null)) {
            throw NullPointerException()
        }
        builder.f = null
        g.a_2.b("refresh token cannot be empty if defined", refreshToken)
        builder.h = refreshToken
        // The client secret is sent as an additional parameter, as in the code exchange.
        builder.j = k40.a_2.b(mapOf("client_secret" to oAuthConfiguration.clientSecret), k40.o_2.k)
        // The redirect here is prefixed with baseUrl, while the authorization request parses
        // redirectUri on its own.
        val redirectUri = Uri.parse("${oAuthConfiguration.baseUrl}${oAuthConfiguration.redirectUri}")
        if (redirectUri != null) {
            g.a_2.c(redirectUri.scheme, "redirectUri must have a scheme")
        }
        builder.e = redirectUri
        val request = builder.a()
        return tokenRequestService.performTokenRequest(request)
    }
}
