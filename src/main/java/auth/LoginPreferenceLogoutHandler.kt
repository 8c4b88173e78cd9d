/*
 * On logout, clears all auth storage unless the login preference keeps data.
 */
package auth

import app.logout.LogoutHandler
import auth.login.PrefSpecs
import auth.storage.AuthStorage
import com.tormebex.repo.ValueRepository

class LoginPreferenceLogoutHandler(private val loginPreferenceRepository: ValueRepository<PrefSpecs>,
                                   private val authStorageManager: AuthStorage) : LogoutHandler {
    override fun logout() {
        // The preference is read at each logout, not cached at construction.
        if (!loginPreferenceRepository.get().keepDataOnLogout) {
            authStorageManager.clearAll()
        }
    }
}
