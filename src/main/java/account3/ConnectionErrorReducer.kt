package account3

import app.account3.AccountState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.connectionerror.ConnectionErrorState

/**
 * A part of the account screen failed to load: the screen shows its connection error banner. The
 * banner's text is the one the host sends with ConnectionErrorAction; this one carries none.
 */
object ConnectionErrorReducer : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState =
        (initialState as AccountState).copy(connectionError = ConnectionErrorState.ApiError(""))
}
