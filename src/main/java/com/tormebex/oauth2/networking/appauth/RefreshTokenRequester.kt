/*
 * Builds a refresh_token grant request from OAuthConfiguration and sends it through the token
 * handler. It returns the new access and refresh token pair.
 */
package com.tormebex.oauth2.networking.appauth

import android.net.Uri
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import oauth.OAuthConfiguration
import app.auth3.AuthTokenResponse

class RefreshTokenRequester(
    private val oAuthConfiguration: OAuthConfiguration,
    tokenRequestService: OAuthTokenRequestService
) : TokenRefresher {

    private val tokenRequestService: AuthResponseHandler = tokenRequestService

    override suspend fun refreshAccessToken(refreshToken: String): AuthTokenResponse {
        // Each endpoint is baseUrl joined directly with the endpoint path, with no separator
        // added. For example, base "b" and path "/token" give "b/token".
        val config = with(oAuthConfiguration) {
            AuthorizationServiceConfiguration(
                Uri.parse("$baseUrl$authorizationEndpoint"),
                Uri.parse("$baseUrl$tokenEndpointUri"),
                null,
                null,
            )
        }
        val builder = TokenRequest.Builder(
            config,
            oAuthConfiguration.clientId
        )
        builder.setGrantType(GrantTypeValues.REFRESH_TOKEN)
        builder.setRefreshToken(refreshToken)
        // client_secret is sent as an extra request parameter, as in the code exchange, and the
        // redirect URI here is baseUrl followed by redirectUri.
        builder.setAdditionalParameters(mapOf("client_secret" to oAuthConfiguration.clientSecret))
        val redirectUri = Uri.parse("${oAuthConfiguration.baseUrl}${oAuthConfiguration.redirectUri}")
        builder.setRedirectUri(redirectUri)
        val request = builder.build()
        return tokenRequestService.performTokenRequest(request)
    }
}
