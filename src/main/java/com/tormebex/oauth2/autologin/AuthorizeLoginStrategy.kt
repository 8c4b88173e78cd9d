/*
 * A login strategy that builds navigation options from an AuthRequest and runs the authorize call
 * inside the contract's login wrapper.
 */
package com.tormebex.oauth2.autologin

import auth.login.AuthRequest
import auth.login.LoginResult
import auth.login.LoginPreference
import auth.login.NavigationOptions
import auth.storage.PreferencesTicketStore
import authstrategy.AuthResult
import com.tormebex.oauth2.networking.appauth.OAuthAuthorizeService

internal class AuthorizeLoginStrategy(
    private val authorizeService: OAuthAuthorizeService,
    private val loginRepository: PreferencesTicketStore,
    private val loginStrategyContract: OauthLoginStrategyContract
) : AuthResult<AuthRequest> {
    override suspend fun login(authRequest: AuthRequest): LoginResult {
        return loginStrategyContract.login(authRequest) {
            // Default options are used when the request data is null or not NavigationOptions.
            var options = (authRequest.data as? NavigationOptions) ?: NavigationOptions.DEFAULT
            // For user-key specs, the stored user key becomes the login hint and forProduction is
            // false; automatic specs set forProduction true; any other specs leave the options
            // unchanged.
            if (authRequest.prefSpecs == LoginPreference.userKeySpecs) {
                options = options.copy(
                    loginHint = loginRepository.getUserKey(),
                    forProduction = false
                )
            } else if (authRequest.prefSpecs == LoginPreference.AUTOMATIC_SPECS) {
                options = options.copy(
                    forProduction = true
                )
            }
            authorizeService.authorize(options)
        }
    }
}
