/*
 * Picks an AuthProvider for each request by its PrefSpecs, lets a freshly created strategy from
 * that provider authenticate the request, then marks the shared status flow as started.
 */
package app.login.config

import android.content.Context
import auth.login.AuthRequest
import auth.login.PrefSpecs
import authstrategy.AuthStrategy
import com.tormebex.login.model.AuthProcessStatus
import kotlinx.coroutines.flow.MutableStateFlow

class AuthStrategyRouter(
    private val context: Context,
    private val prefSpecificProviders: Map<PrefSpecs, AuthProvider>,
    private val defaultProvider: AuthProvider,
    private val authProcessStatusFlow: MutableStateFlow<AuthProcessStatus>,
) : AuthStrategy {
    override fun authenticate(authRequest: AuthRequest) {
        val provider = prefSpecificProviders[authRequest.prefSpecs]
            ?: defaultProvider // falls back to the default provider.

        // A new strategy is built from the stored Context on every call and is never cached.
        provider
            .createStrategy(context)
            .authenticate(authRequest)

        // The status is set only after authenticate returns, so if it throws, the flow keeps its
        // previous value.
        authProcessStatusFlow.value = AuthProcessStatus.AUTH_STRATEGY_STARTED
    }
}
