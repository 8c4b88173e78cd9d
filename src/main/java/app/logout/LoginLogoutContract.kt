/*
 * Logs out by clearing the stored ticket and account key, and the user key unless the login
 * preference specs are the defaults.
 */
package app.logout

import auth.login.LoginPreference
import auth.login.PrefSpecs
import auth.storage.LoginSession
import auth.storage.PreferencesTicketStore
import com.tormebex.repo.ValueRepository

class LoginLogoutContract(
    private val loginPreferenceRepository: ValueRepository<PrefSpecs>,
    loginRepository: PreferencesTicketStore
) : LogoutHandler {
    private val loginRepository: LoginSession = loginRepository

    override fun logout() {
        loginRepository.apply {
            clearTicket()
            clearAccountKey()
            // The user key survives when the stored specs equal DEFAULT_SPECS.
            if (loginPreferenceRepository.get() != LoginPreference.DEFAULT_SPECS) clearUserKey()
        }
    }
}
