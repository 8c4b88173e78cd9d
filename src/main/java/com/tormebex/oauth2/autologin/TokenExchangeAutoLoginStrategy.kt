/*
 * Completes a login from an authorization code by handing an exchange of the request's data to the
 * shared OAuth login contract, which performs the rest of the flow.
 */
package com.tormebex.oauth2.autologin

import authstrategy.AuthResult
import com.tormebex.oauth2.networking.appauth.AuthCodeTokenExchanger
import com.tormebex.oauth2.networking.appauth.CodeExchanger
import auth.login.AuthRequest
import auth.login.LoginResult

internal class TokenExchangeAutoLoginStrategy constructor(
    tokenExchangeService: AuthCodeTokenExchanger,
    loginStrategyContract: OauthLoginStrategyContract
) : AuthResult<AuthRequest> {

    private val tokenExchangeService: CodeExchanger = tokenExchangeService
    private val loginStrategyContract: LoginContract = loginStrategyContract

    override suspend fun login(authRequest: AuthRequest): LoginResult =
        loginStrategyContract.login(authRequest) {
            // Data that is not a String fails the cast inside the token call, so the contract
            // reports and rethrows it.
            tokenExchangeService.exchangeCode(authRequest.data as String)
        }
}
