/*
 * Process-wide holder for the active login configuration, which also forwards session listeners
 * and preference switchers into their global collections.
 */
package app.login.config

import app.directory.DirectoryListener
import authevents.SessionListener
import authevents.SessionRegistry
import com.tormebex.login.preference.injector.LoginPreferenceSwitcherInjector

object LoginRegistration {
    /**
     * No login preferences until the config modules assign it.
     */
    var configuration: LoginConfiguration = LoginConfiguration()

    @JvmStatic
    fun addSessionListeners(vararg loginContracts: SessionListener) {
        SessionRegistry.entries.addAll(loginContracts)
    }

    @JvmStatic
    fun registerPreferenceSwitcher(preferenceSwitcher: DirectoryListener) {
        // Each call fetches the switcher from the injector and appends to its list.
        LoginPreferenceSwitcherInjector.getSwitcher().switchers.add(preferenceSwitcher)
    }
}
