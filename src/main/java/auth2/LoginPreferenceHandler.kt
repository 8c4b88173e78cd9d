package auth2

import app.directory.DirectoryListener
import auth.login.LoginPreference
import auth.storage.AuthStorage

class LoginPreferenceHandler(val authStorageManager: AuthStorage) : DirectoryListener {

    /**
     * Stored credentials are cleared whenever a change reports the user as logged out.
     */
    override fun onChanged(loginPreference: LoginPreference) {
        if (!loginPreference.state().loggedIn) {
            authStorageManager.clearAll()
        }
    }
}
