/*
 * Decides whether a login preference can be used from three inputs: the configured list, the
 * provider's enabled flag for that preference, and, for secure preferences, cryptographer
 * availability.
 */
package auth.login.checks

import app.directory.CompositeLoginPreferenceProvider
import app.directory.Directory
import auth.login.LoginPreference
import auth.login.PrefSpecs

internal class LoginPreferenceChecker(
    cryptographerChecker: CryptographerChecker,
    loginPreferenceProvider: CompositeLoginPreferenceProvider,
    private val loginPreferences: List<PrefSpecs>
) : PreferenceSupportedChecker {

    private val cryptographerChecker: CryptographerCheck = cryptographerChecker
    private val loginPreferenceProvider: Directory = loginPreferenceProvider

    // A preference explicitly disabled by the provider is never enabled; secure ones also need a cryptographer.
    override fun isPreferenceEnabled(prefSpecs: PrefSpecs): Boolean {
        // Membership uses PrefSpecs equality. A preference missing from the list stays off even
        // when the provider enables it.
        val contains = loginPreferences.contains(prefSpecs)
        val supportedPreference: Boolean? = loginPreference(prefSpecs)?.isEnabled
        // A preference the provider does not know counts as enabled, so only an explicit false
        // blocks it here.
        val isSecureSupported = supportedPreference ?: true
        return if (!isSecureSupported) {
            false
        } else if (!prefSpecs.isSecure) {
            contains
        } else {
            // For example, a secure preference that is listed and not disabled is still off while
            // no cryptographer is available.
            contains && cryptographerChecker.isCryptographerAvailable
        }
    }

    private fun loginPreference(prefSpecs: PrefSpecs): LoginPreference? {
        return loginPreferenceProvider.findByRequest(prefSpecs)
    }
}
