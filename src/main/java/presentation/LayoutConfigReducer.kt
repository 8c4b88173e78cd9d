/*
 * Produces a copy of the TalviRelState with layoutConfig replaced by the given section list, and
 * the unchecked cast throws for other ViewState types.
 */
package presentation

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.talvirel.presentationmodel.TalviRelSection
import talvirel.TalviRelState

class LayoutConfigReducer(val layoutConfig: List<TalviRelSection>) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        initialState as TalviRelState
        return initialState.copy(layoutConfig = layoutConfig)
    }
}
