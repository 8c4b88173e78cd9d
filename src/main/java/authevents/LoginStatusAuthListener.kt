/*
 * Mirrors each session callback onto two shared state holders, the login status observable and the
 * auth process status flow. onStart sets LOGGING_IN and STARTED, onFinish sets LOGGED_OUT and
 * FAILED, and onError sets LOGGED_IN and SUCCEEDED. Each call writes both holders, the observable
 * first.
 */
package authevents

import auth.login.AuthRequest
import auth.login.LoginError
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.login.model.LoginStatus
import kotlinx.coroutines.flow.MutableStateFlow
import oauth.model.OAuthLoginResult
import observable.Observable
import observable.ObservableValue

class LoginStatusAuthListener(
    loginStatusObservable: ObservableValue<LoginStatus?>,
    authProcessStatusFlow: MutableStateFlow<AuthProcessStatus?>,
) : SessionListener {
    /**
     * The constructor parameters are kept only through these casts, and every write goes through
     * them.
     */
    private val loginStatusObservable =
        loginStatusObservable as Observable<LoginStatus?>
    private val authProcessStatusFlow =
        authProcessStatusFlow as MutableStateFlow<AuthProcessStatus>

    override fun onStart(authRequest: AuthRequest) {
        loginStatusObservable.setValue(LoginStatus.LOGGING_IN)
        // Observers of the two holders see "in progress" until a later onFinish or onError call
        // overwrites both values.
        authProcessStatusFlow.value = AuthProcessStatus.USER_AUTHENTICATION_STARTED
    }

    override fun onFinish(authRequest: AuthRequest, loginError: LoginError?) {
        loginStatusObservable.setValue(LoginStatus.LOGGED_OUT)
        authProcessStatusFlow.value = AuthProcessStatus.USER_AUTHENTICATION_FAILED
    }

    override fun onError(authRequest: AuthRequest, result: OAuthLoginResult) {
        loginStatusObservable.setValue(LoginStatus.LOGGED_IN)
        authProcessStatusFlow.value = AuthProcessStatus.USER_AUTHENTICATION_SUCCEEDED
    }
}
