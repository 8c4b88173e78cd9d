/*
 * Pauses the account lifecycle when the login preference changes to LoggedIn and resumes it for
 * any other preference value.
 */
package app.account

import app.directory.DirectoryListener
import auth.login.LoggedIn
import auth.login.LoginPreference
import com.tormebex.account.presentation.AccountLifecycle

internal class LogoutPreferenceListener(
    private val logoutWidgetView: AccountLifecycle,
) : DirectoryListener {

    override fun onChanged(loginPreference: LoginPreference) {
        when (loginPreference) {
            is LoggedIn -> logoutWidgetView.onPause()
            else -> logoutWidgetView.onResume()
        }
    }
}
