/*
 * Chooses and wires a login strategy for a LoginStrategyRequest according to its login type. Each
 * call to create builds a new strategy and new service objects for it. The objects it shares are
 * the injected OAuthConfiguration and what the injector objects hold lazily, such as the request
 * factory. Every branch gets its contract from LoginContract.ContractFactory for the same request,
 * so the login steps around the token call come from one place whatever the type.
 */
package com.tormebex.oauth2.autologin

import com.tormebex.oauth2.injector.OAuthRepositoryInjector
import com.tormebex.oauth2.injector.OAuthServiceInjector
import com.tormebex.oauth2.networking.appauth.AuthCodeTokenExchanger
import com.tormebex.oauth2.networking.appauth.OAuthAuthorizeService
import com.tormebex.oauth2.networking.appauth.OAuthTokenRequestService
import com.tormebex.oauth2.networking.appauth.RefreshTokenRequester
import oauth.OAuthConfiguration
import auth.login.AuthRequest
import auth.login.LoginStrategyRequest
import auth.login.LoginType
import provider.ActionProvider
import app.auth.state.PreferenceStoreFactory
import authstrategy.AuthResult

class AutoLoginStrategyFactory(
    private val configuration: OAuthConfiguration
) : ActionProvider<LoginStrategyRequest, AuthResult<AuthRequest>> {

    /**
     * Automatic refreshes from the stored refresh token, Manual runs the authorize flow through
     * the request's activity, and Cancelled goes through the auth code token exchanger. The Manual
     * branch creates two separate AuthorizationService instances, one inside
     * OAuthTokenRequestService and one passed directly.
     */
    override fun create(fromObject: LoginStrategyRequest): AuthResult<AuthRequest> {
        // The when has no else branch, so as an expression it compiles only while these three
        // cases cover every LoginType. A new subtype needs its own branch here.
        return when (val loginType = fromObject.loginType) {
            is LoginType.Automatic -> TokenRefreshAutoLoginStrategy(
                authRepository = OAuthRepositoryInjector.createRepository(),
                refreshService = RefreshTokenRequester(
                    oAuthConfiguration = configuration,
                    tokenRequestService = OAuthTokenRequestService(
                        authorizationService = OAuthServiceInjector.createAuthorizationService()
                    )
                ),
                loginStrategyContract = LoginContract.ContractFactory.create(fromObject)
            )
            is LoginType.Manual -> AuthorizeLoginStrategy(
                authorizeService = OAuthAuthorizeService(
                    oAuthConfiguration = configuration,
                    authorizationRequestService = OAuthServiceInjector.OAUTH_REQUEST_SERVICE.value,
                    tokenRequestService = OAuthTokenRequestService(
                        authorizationService = OAuthServiceInjector.createAuthorizationService()
                    ),
                    authorizationService = OAuthServiceInjector.createAuthorizationService(),
                    activity = loginType.activity
                ),
                loginRepository = PreferenceStoreFactory.createPreferenceStore(),
                loginStrategyContract = LoginContract.ContractFactory.create(fromObject)
            )
            is LoginType.Cancelled -> TokenExchangeAutoLoginStrategy(
                tokenExchangeService = AuthCodeTokenExchanger(
                    oAuthConfiguration = configuration,
                    authorizationRequestService = OAuthServiceInjector.OAUTH_REQUEST_SERVICE.value,
                    tokenRequestService = OAuthTokenRequestService(
                        authorizationService = OAuthServiceInjector.createAuthorizationService()
                    )
                ),
                loginStrategyContract = LoginContract.ContractFactory.create(fromObject)
            )
        }
    }
}
