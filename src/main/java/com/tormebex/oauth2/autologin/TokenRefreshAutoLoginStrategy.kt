/*
 * Performs automatic login by exchanging the stored refresh token for new tokens inside the shared
 * login contract.
 */
package com.tormebex.oauth2.autologin

import com.tormebex.login.strategy.LoginErrorException
import com.tormebex.oauth2.networking.appauth.RefreshTokenRequester
import com.tormebex.oauth2.networking.appauth.TokenRefresher
import auth.login.AuthRequest
import auth.login.LoginResult
import authstrategy.AuthResult
import auth.token.AuthRepository

internal class TokenRefreshAutoLoginStrategy(
    private val authRepository: AuthRepository,
    refreshService: RefreshTokenRequester,
    loginStrategyContract: OauthLoginStrategyContract
) : AuthResult<AuthRequest> {

    /**
     * The constructor takes concrete types but stores them as the TokenRefresher and LoginContract
     * interfaces.
     */
    private val refreshService: TokenRefresher = refreshService
    private val loginStrategyContract: LoginContract = loginStrategyContract

    override suspend fun login(request: AuthRequest): LoginResult = loginStrategyContract.login(request) {
        // An empty stored token fails with LoginErrorException before any network call.
        if (authRepository.getRefreshToken().isEmpty()) {
            throw LoginErrorException("Refresh token is empty")
        }

        val refreshToken = authRepository.getRefreshToken()

        refreshService.refreshAccessToken(refreshToken)
    }
}
