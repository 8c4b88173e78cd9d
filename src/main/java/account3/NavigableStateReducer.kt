/*
 * Reducer holding a NavigableState; reduce casts the input to AccountState and returns that same
 * instance unchanged.
 */
package account3

import app.account3.AccountState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import navigation2.NavigableState

class NavigableStateReducer(val navigableState: NavigableState) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): AccountState {
        val accountState = initialState as AccountState
        return accountState
    }
}
