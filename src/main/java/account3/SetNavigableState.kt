/*
 * reduce returns the incoming state cast to AccountState with no field changed; the navigableState
 * passed in is kept as a public property.
 */
package account3

import app.account3.AccountState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import navigation2.NavigableState

class SetNavigableState(val navigableState: NavigableState) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        return initialState as AccountState
    }
}
