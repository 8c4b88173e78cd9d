/*
 * Logs out by writing LOGGED_OUT into the observable login status it is given.
 */
package app.logout

import com.tormebex.login.model.LoginStatus
import observable.Observable
import observable.ObservableValue

class LoggedOutStatusContract(observable: ObservableValue<LoginStatus>) : LogoutHandler {
    private val loginStatus: Observable<LoginStatus> = observable

    override fun logout() {
        loginStatus.setValue(LoginStatus.LOGGED_OUT)
    }
}
