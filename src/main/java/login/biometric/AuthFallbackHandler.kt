/*
 * Serves as the fallback when biometric login is unavailable. It forces the request onto the
 * default preference specs, syncs the matching directory entry into the preference switcher, and
 * hands the rewritten request to a newly created strategy.
 */
package login.biometric

import android.content.Context

import auth.login.AuthRequest
import auth.login.LoginPreference
import app.login.config.AuthProvider
import app.login.config.PrefSwitchingAuthProvider
import app.directory.CompositeLoginPreferenceProvider
import app.directory.Directory
import app.directory.DirectoryListener
import app.directory.LoginPreferenceSwitcherGroup
import app.directory.applyTo
import authstrategy.AuthStrategy as AuthFallback

class AuthFallbackHandler(
    private val context: Context,
    authProvider: PrefSwitchingAuthProvider,
    loginPreferenceProvider: CompositeLoginPreferenceProvider,
    loginPreferenceSwitcher: LoginPreferenceSwitcherGroup
) : AuthFallback {

    private val authProvider: AuthProvider = authProvider
    private val loginPreferenceProvider: Directory = loginPreferenceProvider
    private val loginPreferenceSwitcher: DirectoryListener = loginPreferenceSwitcher

    override fun authenticate(sourceAuthRequest: AuthRequest) {
        val fallbackPreference = LoginPreference.defaultPrefSpecs
        val loginPreference = loginPreferenceProvider.findByRequest(fallbackPreference)
        // When no directory entry matches the default specs, the switcher is left untouched but
        // authentication still goes ahead.
        loginPreference?.applyTo(loginPreferenceSwitcher)
        val authRequest = sourceAuthRequest.copy(prefSpecs = fallbackPreference)
        // A new strategy is built on every call.
        val authStrategy = authProvider.createStrategy(context)
        authStrategy.authenticate(authRequest)
    }
}
