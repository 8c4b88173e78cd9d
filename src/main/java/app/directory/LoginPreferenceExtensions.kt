/*
 * Lets a preference hand itself to a listener's onChanged callback.
 */
package app.directory

import auth.login.LoginPreference

fun LoginPreference.applyTo(loginPreferenceSwitcher: DirectoryListener) {
    loginPreferenceSwitcher.onChanged(this)
}
