/*
 * Maps three fixed preference specs to new preference instances, and ids 0 to 2 to those specs;
 * any other input yields null, and name lookup always yields null.
 */
package app.directory

import login.AutomaticLoginPreference
import login.DefaultLoginPreference
import auth.login.LoginPreference
import auth.login.PrefSpecs
import login.SecureLoginPreference

class DefaultLoginPreferenceProvider : Directory {

    /**
     * A fresh instance is created on each call, and when matches the specs by equals.
     */
    override fun findByRequest(prefSpecs: PrefSpecs): LoginPreference? {
        return when(prefSpecs) {
            LoginPreference.DEFAULT_SPECS -> DefaultLoginPreference()
            LoginPreference.SECURE_SPECS -> SecureLoginPreference()
            LoginPreference.AUTOMATIC_SPECS -> AutomaticLoginPreference()
            else -> null
        }
    }

    override fun findById(prefId: Int): PrefSpecs? {
        // Example: findById(1) gives SECURE_SPECS, which findByRequest then turns into a
        // SecureLoginPreference.
        return when (prefId) {
            0 -> LoginPreference.DEFAULT_SPECS
            1 -> LoginPreference.SECURE_SPECS
            2 -> LoginPreference.AUTOMATIC_SPECS
            else -> null
        }
    }

    override fun findByName(prefSpecs: PrefSpecs): DirectoryContextInitializer? {
        return null
    }
}
