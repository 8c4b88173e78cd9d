package pinstate

import auth.login.LoginPreference
import auth.login.PrefSpecs
import pinconfig.PinConfigHolder

/**
 * The PIN login preference (id 3 in PinFeatureFactory), offered while the config enables PIN
 * login. Its spec stands under each name its callers use.
 */
class PinEnabledState : LoginPreference {
    override val prefSpecs: PrefSpecs = PREF_SPECS

    override val isEnabled: Boolean get() = PinConfigHolder.pinConfiguration.isEnabled

    companion object {
        /** Flags as biometrics (secure, automatic, severity 2); PIN login needs a PIN set up first. */
        val PREF_SPECS = PrefSpecs(3, "account_pin_login", isSecure = true, isAutomatic = true, keepDataOnLogout = true, severityLevel = 2, requiresSetup = true, methodName = "Pin")
        val prefSpecs = PREF_SPECS
        val ENABLED = PREF_SPECS
        @JvmField val Enabled = PREF_SPECS // a field: its getter would clash with enabled's
        val enabled = PREF_SPECS
    }
}
