/*
 * Maps the pin enabled preference spec, found by id 3, to its preference object and its setup
 * launcher. Any other spec or id returns null.
 */
package pin

import app.directory.Directory
import app.directory.DirectoryContextInitializer
import pinstate.PinEnabledState
import auth.login.LoginPreference
import auth.login.PrefSpecs

/**
 * Each lookup is a when with one matching branch, so callers must handle null for unknown input.
 */
class PinFeatureFactory : Directory {
    override fun findByRequest(prefSpecs: PrefSpecs): LoginPreference? =
        when (prefSpecs) {
            PinEnabledState.PREF_SPECS -> PinEnabledState()
            else -> null
        }

    override fun findById(id: Int): PrefSpecs? = when (id) {
        3 -> PinEnabledState.PREF_SPECS
        else -> null
    }

    override fun findByName(prefSpecs: PrefSpecs): DirectoryContextInitializer? =
        when (prefSpecs) {
            PinEnabledState.PREF_SPECS -> PinSetupLauncher()
            else -> null
        }
}
