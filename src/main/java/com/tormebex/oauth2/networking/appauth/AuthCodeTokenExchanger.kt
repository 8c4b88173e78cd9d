package com.tormebex.oauth2.networking.appauth

import oauth.model.AuthRequestDetails
import app.auth3.AuthTokenResponse
import com.tormebex.oauth2.networking.ApiClientProvider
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
        g.a_2.c(authRequest, "authorization request cannot be null")
        // This map stays empty and is wrapped read-only before it is handed on.
        val additionalParameters = LinkedHashMap<String, String>()
        g.a_2.d("authorizationCode must not be empty", authorizationCode)
        val tokenRequest = k40.g_2(
                authRequest,
                null,
                null,
                authorizationCode,
                null,
                null,
                null,
                null,
                Collections.unmodifiableMap(additionalParameters)).c(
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
        return AuthRequestDetails(authRequest.l,
                authRequest.m,
                authRequest.n,
                authRequest.g_4,
                authRequest.b,
                authRequest.i,
                authRequest.j,
                authRequest.h.toString())
    }

}
