/*
 * Completes a login from an action whose target URI carries the session token as a query
 * parameter. dispatchInContext reads the token and username, stores them through the login
 * session, and writes the default login preference specs. Only then does it publish LOGGED_IN, so
 * status observers see the change after the ticket and preferences are in place. A missing or
 * empty token logs an error and changes nothing.
 */
package login

import android.content.Context
import android.util.Log
import auth.login.LoginPreference
import auth.login.PrefSpecs
import com.tormebex.login.model.LoginStatus
import com.tormebex.repo.ValueRepository
import com.tormebex.repo.Repository
import com.tormebex.util.model.ExposedAction
import app.dispatch.ActionDispatcher
import observable.Observable as MutableObservableValue
import observable.ObservableValue
import auth.storage.PreferencesTicketStore as LoginRepository
import auth.storage.LoginSession
import app.uri.UriBuilder as UriWrapper

class LoginActionHandler(
    loginRepository: LoginRepository,
    loginPreferenceRepository: ValueRepository<PrefSpecs>,
    loginStatusObservable: ObservableValue<LoginStatus>,
    private val uriWrapper: UriWrapper,
) : ActionDispatcher {
    private val loginRepository: LoginSession = loginRepository
    private val loginPreferenceRepository: Repository<PrefSpecs> = loginPreferenceRepository
    private val loginStatusObservable: MutableObservableValue<LoginStatus> = loginStatusObservable

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        val loginToken = uriWrapper.readQueryParameter(action.target, "token")
        if (loginToken.isNullOrEmpty()) {
            Log.e(
                LoginLog.TAG,
                "Could not attempt to perform login because the token is missing"
            )
            return
        }
        // The username is passed on as read, without the empty check the token gets.
        val username = uriWrapper.readQueryParameter(action.target, "username")
        loginRepository.saveTicket(loginToken)
        loginRepository.setUserKey(username)
        loginPreferenceRepository.store(LoginPreference.DEFAULT_SPECS)
        loginStatusObservable.setValue(LoginStatus.LOGGED_IN)
    }

    override fun dispatch(action: ExposedAction) {
        super.dispatch(action)
    }
}
