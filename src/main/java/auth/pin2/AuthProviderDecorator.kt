package auth.pin2

import android.content.Context
import app.login.config.AuthProvider
import app.login3.LoginStateFactory
import app.auth.AuthStrategy

/**
 * Wraps the [AuthStrategy] of [authProviderDelegate] in a [PinLoginAuthStrategy].
 */
class AuthProviderDecorator(
    private val authProviderDelegate: AuthProvider
) : AuthProvider by authProviderDelegate {

    /**
     * Only createAuthStrategy is overridden; every other AuthProvider member is forwarded to
     * authProviderDelegate by Kotlin delegation.
     */
    override fun createAuthStrategy(context: Context): AuthStrategy {
        val authStrategyDelegate = authProviderDelegate.createAuthStrategy(context)
        return PinLoginAuthStrategy(
            context,
            LoginStateFactory.create(),
            authStrategyDelegate
        )
    }
}
