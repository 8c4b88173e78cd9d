/*
 * Copies the incoming AccountState with its menu replaced by the constructor's list of navigable
 * items; any other ViewState fails the cast.
 */
package account3

import app.account3.AccountState
import app.myaccount.NavigableContentState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState

class SetAccountMenu(
    private val accountMenu: List<NavigableContentState>
) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        return (initialState as AccountState).copy(
            accountMenu = accountMenu
        )
    }
}
