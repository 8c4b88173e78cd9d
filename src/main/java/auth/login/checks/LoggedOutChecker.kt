/*
 * Reports the session as unusable when the observed status is logged out or logging out, or when
 * the store holds no ticket.
 */
package auth.login.checks

import auth.storage.LoginSession
import auth.storage.PreferencesTicketStore
import com.tormebex.login.model.LoginStatus
import observable.Observable
import observable.ObservableValue

class LoggedOutChecker(loginStatusObservable: Observable<LoginStatus>,
                                loginRepository: PreferencesTicketStore) : LoginCheckerImpl {

    private val loginStatusObservable: Observable<LoginStatus> = loginStatusObservable
    private val loginRepository: LoginSession = loginRepository

    override fun isLoggedOutOrUnavailable(): Boolean {
        val status = loginStatusObservable.get()
        // Any other status still counts as logged out if no ticket is stored. Both the status and
        // the ticket are read fresh on each call.
        return status == LoginStatus.LOGGED_OUT ||
            status == LoginStatus.LOGGING_OUT || !loginRepository.hasTicket()
    }
}
