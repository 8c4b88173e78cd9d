/*
 * Returns the incoming state unchanged; the AccountState cast throws ClassCastException for any
 * other ViewState.
 */
package account3

import app.account3.AccountState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState

class IdentityReducer : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        return initialState as AccountState
    }
}
