/*
 * Passes one change event on to every registered listener in list order; with an empty list it
 * does nothing.
 */
package app.directory

import auth.login.LoginPreference

class LoginPreferenceSwitcherGroup: DirectoryListener {

        val switchers = ArrayList<DirectoryListener>()

    override fun onChanged(loginPreference: LoginPreference) {
        switchers.forEach {
            it.onChanged(loginPreference)
        }
    }
}
