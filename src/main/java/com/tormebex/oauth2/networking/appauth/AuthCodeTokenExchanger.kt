package com.tormebex.oauth2.networking.appauth

import oauth.model.AuthRequestDetails
import app.auth3.AuthTokenResponse
import com.tormebex.oauth2.networking.ApiClientProvider
import net.openid.appauth.AuthorizationResponse
import java.util.Collections
import oauth.OAuthConfiguration

/**
 * Exchanges the authorization code with the OAuth server to obtain access and refresh tokens
 */
internal class AuthCodeTokenExchanger(private val oAuthConfiguration: OAuthConfiguration,
                                      private val authorizationRequestService: AuthRequestFactory,
                                      private val tokenRequestService: OAuthTokenRequestService) : CodeExchanger, ApiClientProvider {

    /**
     * The configured client secret is passed under the "client_secret" key alongside the request
     * built from the code.
     */
    override suspend fun exchangeCode(authorizationCode: String): AuthTokenResponse {
        val authRequest = authorizationRequestService.getServiceConfiguration()
        // Builds the authorization response for the received code
        // This map stays empty and is wrapped read-only before it is handed on.
        val additionalParameters = LinkedHashMap<String, String>()
        val tokenRequest = AuthorizationResponse.Builder(authRequest)
                .setAuthorizationCode(authorizationCode)
                .setAdditionalParameters(Collections.unmodifiableMap(additionalParameters))
                .build().createTokenExchangeRequest(
                mapOf(
                        "client_secret" to oAuthConfiguration.clientSecret
                )
        )
        // No try here, so any exception from performTokenRequest reaches the caller unchanged.
        return tokenRequestService.performTokenRequest(tokenRequest)
    }

    /**
     * These are the details of the information provided by the implementation to the API
     */
    override fun getApiClient(): AuthRequestDetails {
        // Fetched again on every call; nothing is cached in this class.
        val authRequest = authorizationRequestService.getServiceConfiguration()
        // Arguments are positional, so their order must match the AuthRequestDetails constructor;
        // only h is converted, through toString().
        return AuthRequestDetails(authRequest.codeVerifier,
                authRequest.codeVerifierChallenge,
                authRequest.codeVerifierChallengeMethod,
                authRequest.responseType,
                authRequest.clientId,
                authRequest.scope,
                authRequest.state,
                authRequest.redirectUri.toString())
    }

}
