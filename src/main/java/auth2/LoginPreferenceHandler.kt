package auth2

import app.directory.DirectoryListener
import auth.login.LoginPreference
import auth.storage.AuthStorage

class LoginPreferenceHandler(val authStorageManager: AuthStorage) : DirectoryListener {

    /**
     * Stored credentials are cleared whenever the new preference keeps no data between sessions.
     */
    override fun onChanged(loginPreference: LoginPreference) {
        if (!loginPreference.prefSpecs.keepDataOnLogout) {
            authStorageManager.clearAll()
        }
    }
}
