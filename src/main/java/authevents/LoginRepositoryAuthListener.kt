/*
 * Stores login credentials from the result that onError receives; the other callbacks do nothing.
 */
package authevents

import auth.login.AuthRequest
import auth.login.LoginError
import auth.login.LoginPreference
import auth.storage.PreferencesTicketStore
import oauth.model.OAuthLoginResult

class LoginRepositoryAuthListener(
    private val loginRepository: PreferencesTicketStore,
) : SessionListener {

    override fun onStart(authRequest: AuthRequest) {
        // nop
    }

    override fun onFinish(authRequest: AuthRequest, loginError: LoginError?) {
        // nop
    }

    override fun onError(authRequest: AuthRequest, result: OAuthLoginResult) {
        val userResult = result.userResult
        val user = userResult.userDetails
        // The ticket is saved on every onError call, before the user-key check.
        loginRepository.saveTicket(user.tgt)
        // The username is stored as the user key only when the request's prefSpecs equal
        // LoginPreference.userKeySpecs.
        if (authRequest.prefSpecs == LoginPreference.userKeySpecs) {
            loginRepository.setUserKey(user.username)
        }
    }
}
