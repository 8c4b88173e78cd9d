/*
 * Builds a PrefSwitchingAuthProvider from the shared sessionCache map, the default provider, which
 * must be assigned before the first call, and AuthStatusHolder's status flow.
 */
package app.auth.state

import app.login.config.AuthProvider
import app.login.config.PrefSwitchingAuthProvider
import auth.login.PrefSpecs
import kotlin.jvm.JvmStatic

object AuthStateFactory {

    lateinit var defaultAuthProvider: AuthProvider

    val sessionCache = mutableMapOf<PrefSpecs, AuthProvider>()

    @JvmStatic
    fun createAuthState(): PrefSwitchingAuthProvider {
        return PrefSwitchingAuthProvider(
            sessionCache,
            defaultAuthProvider,
            AuthStatusHolder.authStatusFlow
        )
    }
}
