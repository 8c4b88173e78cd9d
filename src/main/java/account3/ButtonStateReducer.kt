/*
 * Reducer holding a button content state; reduce casts the input to AccountState and returns that
 * same instance unchanged.
 */
package account3

import app.myaccount.NavigableContentState
import app.account3.AccountState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState

class ButtonStateReducer(val buttonState: NavigableContentState) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): AccountState {
        val accountState = initialState as AccountState
        return accountState
    }
}
