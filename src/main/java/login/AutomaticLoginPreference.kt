package login

import auth.login.LoginPreference
import auth.login.PrefSpecs

/**
 * The built-in login preference for automatic login by the stored refresh token; always offered.
 */
class AutomaticLoginPreference : LoginPreference {
    override val prefSpecs: PrefSpecs = LoginPreference.AUTOMATIC_SPECS
    override val isEnabled: Boolean = true
}
