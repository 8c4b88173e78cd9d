package auth.login.checks

import auth.login.PrefSpecs

/**
 * Tells whether a login preference can be offered on this device and configuration.
 */
interface PreferenceSupportedChecker {
    fun isPreferenceEnabled(prefSpecs: PrefSpecs): Boolean
}
