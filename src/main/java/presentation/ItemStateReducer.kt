package presentation

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import navigation2.NavigableAction
import talvirel.TalviRelState

class ItemStateReducer(val itemState: NavigableAction) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        // Throws ClassCastException for any state that is not a TalviRelState.
        initialState as TalviRelState
        return initialState
    }
}
