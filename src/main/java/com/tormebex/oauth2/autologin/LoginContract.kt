/*
 * Declares the login contract that strategies call with a suspending token-fetching block. It also
 * holds a factory that assembles the concrete OauthLoginStrategyContract from a
 * LoginStrategyRequest. The factory wires share, user and logout services and a composite
 * listener. That listener groups the preference store, error reporting, analytics, cached login
 * preferences, each SessionRegistry entry and the login status holders. Strategies keep the result
 * typed as LoginContract and put their network call in the block.
 */
package com.tormebex.oauth2.autologin

import oauth2.NetworkClientFactory
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.oauth2.logout.OAuthLogoutStrategyFactory
import com.tormebex.oauth2.networking.OAuthShareService
import com.tormebex.oauth2.networking.OAuthUserService
import kotlinx.coroutines.Dispatchers
import authevents.AnalyticsAuthListener
import authevents.CompositeAuthListener
import authevents.ErrorReportingAuthListener
import authevents.LoginRepositoryAuthListener
import authevents.LoginStatusAuthListener
import authevents.SessionRegistry
import auth.login.AuthRequest
import auth.login.LoginResult
import auth.login.LoginStrategyRequest
import logout.LogoutStrategy
import app.login2.AuthPreferenceCallback
import app.config6.AppProviders
import app.auth3.AuthTokenResponse
import app.auth.state.AuthStatusHolder
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import app.auth.state.RepositoryHolder

/**
 * Defines the contract for the OAuth2 Login Strategy
 **/
internal interface LoginContract {
    /**
     * Each strategy in this package passes its token request as block.
     * TokenRefreshAutoLoginStrategy, for example, throws LoginErrorException from inside the block
     * when no refresh token is stored.
     */
    suspend fun login(request: AuthRequest, block: suspend () -> AuthTokenResponse): LoginResult

    object ContractFactory {

        /**
         * Builds everything anew on each call. NetworkClientFactory.createClient and
         * createPreferenceStore are each called twice, so the share and user services get separate
         * clients. The as LogoutStrategy cast throws ClassCastException if the logout factory
         * returns any other type.
         */
        fun create(request: LoginStrategyRequest): OauthLoginStrategyContract {
            // Listeners are passed to the composite in the order written. The spread adds one
            // listener per SessionRegistry entry between the preference callback and
            // LoginStatusAuthListener, which comes last.
            return OauthLoginStrategyContract(
                loginType = request.loginType,
                shareService = OAuthShareService(
                    oAuthClient = NetworkClientFactory.createClient(),
                    ioDispatcher = Dispatchers.IO
                ),
                logoutStrategy = OAuthLogoutStrategyFactory.instance.create(request.origin) as LogoutStrategy,
                loginContract = CompositeAuthListener(
                    LoginRepositoryAuthListener(
                        loginRepository = PreferenceStoreFactory.createPreferenceStore()
                    ),
                    ErrorReportingAuthListener(
                        origin = request.origin,
                        errorReporter = AppProviders.provider
                    ),
                    AnalyticsAuthListener(
                        origin = request.origin,
                        loginAnalytics = RepositoryHolder.repository
                    ),
                    AuthPreferenceCallback(LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()),
                    *SessionRegistry.entries.toTypedArray(),
                    LoginStatusAuthListener(
                        loginStatusObservable = LoginStatusHolder.loginStatus,
                        authProcessStatusFlow = AuthStatusHolder.authStatusFlow
                    )
                ),
                userService = OAuthUserService(
                    oAuthClient = NetworkClientFactory.createClient(),
                    loginRepository = PreferenceStoreFactory.createPreferenceStore(),
                    ioDispatcher = Dispatchers.IO
                ),
                ioDispatcher = Dispatchers.IO
            )
        }
    }
}
