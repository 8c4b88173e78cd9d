package login

import auth.login.LoginPreference
import auth.login.PrefSpecs

/**
 * The built-in login preference for remembered username, kept in encrypted storage; always offered.
 */
class SecureLoginPreference : LoginPreference {
    override val prefSpecs: PrefSpecs = LoginPreference.SECURE_SPECS
    override val isEnabled: Boolean = true
}
