package login

import auth.login.LoginPreference
import auth.login.PrefSpecs

/**
 * The built-in login preference for plain login with username and password; always offered.
 */
class DefaultLoginPreference : LoginPreference {
    override val prefSpecs: PrefSpecs = LoginPreference.DEFAULT_SPECS
    override val isEnabled: Boolean = true
}
