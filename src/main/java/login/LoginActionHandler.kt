package login

import android.content.Context
import android.util.Log
import auth.login.LoginPreference
import auth.LoginPreferenceSpecs
import com.tormebex.login.model.LoginStatus
import com.tormebex.repo.CachedRepository
import com.tormebex.repo.Repository
import com.tormebex.util.model.ExposedAction
import app.dispatch.ActionDispatcher
import observable.MutableObservableValue
import observable.ObservableValue
import session.LoginRepository
import auth.storage.LoginSession
import app.uri.UriBuilder as UriWrapper

class LoginActionHandler(
    loginRepository: LoginRepository,
    loginPreferenceRepository: CachedRepository<LoginPreference>,
    loginStatusObservable: ObservableValue<LoginStatus>,
    private val uriWrapper: UriWrapper,
) : ActionDispatcher {
    private val loginRepository: LoginSession = loginRepository
    private val loginPreferenceRepository: Repository<LoginPreference> = loginPreferenceRepository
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
        val username = uriWrapper.readQueryParameter(action.target, "username")
        loginRepository.saveTicket(loginToken)
        loginRepository.setUserKey(username)
        loginPreferenceRepository.store(LoginPreferenceSpecs.loggedIn)
        loginStatusObservable.value = LoginStatus.LOGGED_IN
    }

    override fun dispatch(action: ExposedAction) {
        super.dispatch(action)
    }
}
