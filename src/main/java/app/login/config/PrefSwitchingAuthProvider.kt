/*
 * Presents several AuthProviders as one. Strategy creation goes to an AuthStrategyRouter that
 * chooses a provider per request, while support, auth results and login tokens come from
 * defaultProvider alone. The status flow is handed to each router, which sets it once
 * authentication starts.
 */
package app.login.config

import provider.ActionProvider
import android.content.Context
import auth.login.AuthRequest
import auth.login.LoginStrategyRequest
import auth.login.PrefSpecs
import authstrategy.AuthResult
import authstrategy.AuthStrategy
import com.tormebex.login.model.AuthProcessStatus
import kotlinx.coroutines.flow.MutableStateFlow
import logout.LogoutStrategy

/**
 * An [AuthProvider] that inspects the [PrefSpecs] of an [AuthRequest] and routes it using
 * the map of [prefSpecificProviders], or by using [defaultProvider].
 */
class PrefSwitchingAuthProvider(
    private val prefSpecificProviders: Map<PrefSpecs, AuthProvider>,
    private val defaultProvider: AuthProvider,
    private val authProcessStatusFlow: MutableStateFlow<AuthProcessStatus>,
) : AuthProvider {

    /**
     * A pref-specific provider that is unsupported does not affect this value.
     */
    override val isSupported: Boolean
        get() = defaultProvider.isSupported
    /**
     * Each call builds a new router bound to the given Context.
     */
    override fun createStrategy(context: Context): AuthStrategy =
        AuthStrategyRouter(context, prefSpecificProviders, defaultProvider, authProcessStatusFlow)

    override fun getAuthResults(): ActionProvider<LoginStrategyRequest, AuthResult<AuthRequest>> = defaultProvider.getAuthResults()
    override fun getLoginTokens(): ActionProvider<String, LogoutStrategy> = defaultProvider.getLoginTokens()
}
