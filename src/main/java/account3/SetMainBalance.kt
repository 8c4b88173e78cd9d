/*
 * Copies the incoming AccountState with mainBalance set to the constructor's string; any other
 * ViewState fails the cast.
 */
package account3

import app.account3.AccountState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState

class SetMainBalance(
    private val mainBalance: String
) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        return (initialState as AccountState).copy(
            mainBalance = mainBalance
        )
    }
}
