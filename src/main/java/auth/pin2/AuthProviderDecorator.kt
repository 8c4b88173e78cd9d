package auth.pin2

import android.content.Context
import app.login.config.AuthProvider
import app.login3.LoginStateFactory
import authstrategy.AuthStrategy

/**
 * Wraps the [AuthStrategy] of [authProviderDelegate] in a [PinLoginAuthStrategy].
 */
class AuthProviderDecorator(
    private val authProviderDelegate: AuthProvider
) : AuthProvider by authProviderDelegate {

    /**
     * Only createStrategy is overridden; every other AuthProvider member is forwarded to
     * authProviderDelegate by Kotlin delegation.
     */
    override fun createStrategy(context: Context): AuthStrategy {
        val authStrategyDelegate = authProviderDelegate.createStrategy(context)
        return PinLoginAuthStrategy(
            context,
            LoginStateFactory.create(),
            authStrategyDelegate
        )
    }
}
