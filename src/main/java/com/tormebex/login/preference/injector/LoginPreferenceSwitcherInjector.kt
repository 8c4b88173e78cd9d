/*
 * Lazily builds one switcher group whose only switcher saves to the cached preference-spec
 * repository, so it shares that instance with the repository injector.
 */
package com.tormebex.login.preference.injector

import app.directory.LoginPreferenceSaver
import app.directory.LoginPreferenceSwitcherGroup

object LoginPreferenceSwitcherInjector {
    private val lazySwitcher by lazy {
        LoginPreferenceSwitcherGroup().apply {
            val loginPreferenceRepository =
                LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()
            switchers += LoginPreferenceSaver(loginPreferenceRepository)
        }
    }

    fun getSwitcher(): LoginPreferenceSwitcherGroup =
        lazySwitcher
}
