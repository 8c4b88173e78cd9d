/*
 * Biometric login preference whose specs are the fixed FEATURE shared by all instances, while
 * isEnabled is re-read from the supported checker on every access rather than cached.
 */
package biometric.login

import auth.login.LoginPreference
import auth.login.PrefSpecs
import loginchecks.BiometricPreferenceChecker

class BiometricLoginFeature(private val biometricPreferenceSupportedChecker: BiometricPreferenceChecker) : LoginPreference {

    override val prefSpecs: PrefSpecs = FEATURE

    override val isEnabled: Boolean get() = biometricPreferenceSupportedChecker.isSupported

    companion object {
        val FEATURE = PrefSpecs(
            4,
            "account_biometric_login",
            true,
            true,
            true,
            2,
            false,
            "Biometrics"
        )
    }
}
