/*
 * Builds the biometric-aware authentication strategy by wrapping an OAuth strategy factory. Every
 * member except createStrategy is forwarded to the delegate unchanged. createStrategy assembles a
 * BiometricAuthStrategy from the delegate's strategy, a biometric support checker, the cached
 * preference repository, a fallback handler and the shared status flow. Most of these
 * collaborators come from global holders and injectors rather than constructor parameters, so each
 * call reads their current state.
 */
package login.biometric

import android.content.Context

import androidx.biometric.BiometricManager

import provider.ActionProvider
import appcontext.AppContextHolder
import auth.login.AuthRequest
import auth.login.LoginStrategyRequest
import app.login.config.AuthProvider
import app.auth.state.AuthStateFactory
import app.auth.state.AuthStatusHolder
import authstrategy.AuthResult
import authstrategy.AuthStrategy
import biometric.login.BiometricTypeMapper
import biometricpreference.BiometricPreferenceChecker
import bitwise.BitwiseChecker
import com.tormebex.sports.config.modules.BiometricConfigHolder
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.preference.injector.LoginPreferenceSwitcherInjector
import com.tormebex.oauth2.strategy.OAuthStrategyFactory
import logout.LogoutStrategy

class AuthStrategyFactory(authProviderDelegate: OAuthStrategyFactory): AuthProvider {
    private val authProviderDelegate: AuthProvider = authProviderDelegate

    override fun getAuthResults(): ActionProvider<LoginStrategyRequest, AuthResult<AuthRequest>> =
        authProviderDelegate.getAuthResults()

    override fun getLoginTokens(): ActionProvider<String, LogoutStrategy> =
        authProviderDelegate.getLoginTokens()

    override val isSupported: Boolean
        get() = authProviderDelegate.isSupported

    /**
     * Collaborators are resolved fresh on each call. Only the context argument reaches the
     * biometric strategy and the fallback, while the BiometricManager is built from the
     * application context.
     */
    override fun createStrategy(context: Context): AuthStrategy {
        val authStrategyDelegate = authProviderDelegate.createStrategy(context)
        val biometricManager = BiometricManager.from(AppContextHolder.appContext)
        val bitwiseChecker = BitwiseChecker()
        val biometricConfiguration = BiometricConfigHolder.biometricConfiguration
        // Configured biometric kinds are mapped to type ids and passed to the checker together
        // with the device's BiometricManager.
        val supportedBiometrics =
            BiometricTypeMapper.toTypeIds(biometricConfiguration.supportedBiometrics)
        val biometricPreferenceChecker =
            BiometricPreferenceChecker(biometricManager, bitwiseChecker, supportedBiometrics)
        val loginPreferenceRepository =
            LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()
        // The fallback's provider comes from AuthStateFactory, not from this factory or its
        // delegate.
        val authProvider = AuthStateFactory.createAuthState()
        val loginPreferenceProvider = LoginPreferenceProviderInjector.getProvider()
        val loginPreferenceSwitcher = LoginPreferenceSwitcherInjector.getSwitcher()
        val biometricAuthFallback =
            AuthFallbackHandler(context, authProvider, loginPreferenceProvider, loginPreferenceSwitcher)
        // The status flow is handed over as mutable, but the strategy it builds only reads it.
        val authProcessStatusFlow = AuthStatusHolder.authStatusFlow
        return BiometricAuthStrategy(
            context,
            biometricPreferenceChecker,
            loginPreferenceRepository,
            authStrategyDelegate,
            biometricAuthFallback,
            authProcessStatusFlow
        )
    }
}
