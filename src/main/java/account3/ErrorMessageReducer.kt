/*
 * Reducer that puts the connection-error state given at construction into the account state's
 * connectionError field and keeps the other fields.
 */
package account3

import app.account3.AccountState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.connectionerror.ConnectionErrorState

class ErrorMessageReducer(private val errrorMessageState: ConnectionErrorState) :
    StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): AccountState {
        // Throws ClassCastException when the view state is not an AccountState.
        val accountState = initialState as AccountState
        return accountState.copy(connectionError = errrorMessageState)
    }
}
