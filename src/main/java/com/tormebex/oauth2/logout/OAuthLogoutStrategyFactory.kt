/*
 * Builds OAuthLogoutStrategy instances from one fixed set of dependencies held by a shared
 * factory. The constructor defaults take the repository, network client, preference repository and
 * analytics sink from global injectors and holders. They also merge the login-preference,
 * logged-out-status and registered handlers into one composite logout contract. create hands these
 * same objects to each new strategy and supplies Dispatchers.IO for its network work.
 */
package com.tormebex.oauth2.logout

import auth.token.CompositeOAuthRepository
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.oauth2.injector.OAuthRepositoryInjector
import com.tormebex.oauth2.networking.api.OAuthNetworkClient
import com.tormebex.repo.ValueRepository
import provider.ActionProvider
import kotlinx.coroutines.Dispatchers
import auth.login.PrefSpecs
import app.auth.state.DataSourceHolder
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import auth.logout.LogoutAnalytics
import app.logout.CompositeLogoutContract
import app.logout.LoggedOutStatusContract
import app.logout.LoginLogoutContract
import logout.LogoutRegistry
import oauth2.NetworkClientFactory

internal class OAuthLogoutStrategyFactory(
    private val authRepository: CompositeOAuthRepository
        = OAuthRepositoryInjector.createRepository(),
    private val oAuthClient: OAuthNetworkClient
        = NetworkClientFactory.createClient(),
    private val oAuthLogoutContract: CompositeLogoutContract = CompositeLogoutContract(
        LoginLogoutContract(
            LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository(),
            PreferenceStoreFactory.createPreferenceStore()
        ),
        LoggedOutStatusContract(LoginStatusHolder.loginStatus),
        *LogoutRegistry.handlers.toTypedArray()  // All handlers
    ),
    private val loginPreferenceRepository: ValueRepository<PrefSpecs>
        = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository(),
    private val logoutAnalytics: LogoutAnalytics = DataSourceHolder.dataSource
) : ActionProvider<String, OAuthLogoutStrategy> {
    companion object FactoryCompanion {
        /**
         * Built on first access to the companion, so each default above is resolved once and
         * shared by every strategy made from instance.
         */
        val instance = OAuthLogoutStrategyFactory()
    }

    override fun create(fromObject: String): OAuthLogoutStrategy {
        return OAuthLogoutStrategy(
            authRepository = authRepository,
            oAuthClient = oAuthClient,
            oAuthLogoutContract = oAuthLogoutContract,
            loginPreferenceRepository = loginPreferenceRepository,
            logoutAnalytics = logoutAnalytics,
            ioDispatcher = Dispatchers.IO
        )
    }
}
