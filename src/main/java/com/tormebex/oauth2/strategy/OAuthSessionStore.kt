/*
 * Listens to session events and, on the error callback, stores the access and refresh tokens
 * carried in the result. The tokens always go to the in-memory repository. They go to the secure
 * persistent repository only when the request's preference is automatic. Start and finish events
 * change nothing.
 */
package com.tormebex.oauth2.strategy

import auth.login.AuthRequest
import auth.login.LoginError
import auth.token.InMemoryTokenRepository
import auth.token.SecureTokenRepository
import auth.token.AuthRepository as TokenRepository
import authevents.SessionListener
import oauth.model.OAuthLoginResult

internal class OAuthSessionStore(
    persistentAuthRepository: SecureTokenRepository,
    inMemoryAuthRepository: InMemoryTokenRepository
) : SessionListener {

    /**
     * Both repositories are held as the shared TokenRepository type, so the same save calls work
     * on either one.
     */
    private val persistentAuthRepository: TokenRepository = persistentAuthRepository
    private val inMemoryAuthRepository: TokenRepository = inMemoryAuthRepository

    override fun onStart(authRequest: AuthRequest) {
    }

    override fun onFinish(authRequest: AuthRequest, loginError: LoginError?) {
    }

    override fun onError(authRequest: AuthRequest, result: OAuthLoginResult) {
        val oAuthDetails = result.oauthDetails
        inMemoryAuthRepository.apply {
            saveAccessToken(oAuthDetails.accessToken)
            saveRefreshToken(oAuthDetails.refreshToken)
        }
        if (authRequest.prefSpecs.isAutomatic) {
            persistentAuthRepository.apply {
                saveAccessToken(oAuthDetails.accessToken)
                saveRefreshToken(oAuthDetails.refreshToken)
            }
        }
    }
}
