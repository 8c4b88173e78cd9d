/*
 * Turns AppAuth's callback-based token request into a suspend call that returns an
 * AuthTokenResponse or fails with OAuthException. The authorize and refresh flows both hand their
 * built TokenRequest to this one method.
 */
package com.tormebex.oauth2.networking.appauth

import kotlinx.coroutines.suspendCancellableCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import app.auth3.AuthTokenResponse

class OAuthTokenRequestService(
    private val authorizationService: AuthorizationService,
) : AuthResponseHandler {

    override suspend fun performTokenRequest(request: TokenRequest): AuthTokenResponse {
        return suspendCancellableCoroutine { cont ->
            val callback = object : AuthorizationService.TokenResponseCallback {
                // AppAuth reports a response, an exception, or both. A missing access or refresh
                // token in the response becomes an empty string rather than an error.
                override fun onTokenRequestCompleted(response: TokenResponse?, exception: AuthorizationException?) {
                    response?.let {
                        cont.resumeWith(Result.success(try {
                            AuthTokenResponse(accessToken = response.accessToken ?: "", refreshToken = response.refreshToken ?: "")
                        } catch (ex: NullPointerException) {
                            throw OAuthException("Access token or Refresh token is null", ex)
                        }))
                    }
                    exception?.let { cont.resumeWith(Result.failure(OAuthException("oAuth token request error", exception))) }
                }
            }
            val completeCallback: AuthorizationService.TokenResponseCallback = callback
            authorizationService.performTokenRequest(request, completeCallback)
            // This is registered after the request has started. Cancelling the caller's coroutine
            // disposes the injected AuthorizationService rather than only dropping the callback.
            cont.invokeOnCancellation { authorizationService.dispose() }
        }
    }
}
