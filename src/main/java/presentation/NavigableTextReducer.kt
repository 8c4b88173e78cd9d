package presentation

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.view.navigabletext.NavigableTextState
import talvirel.TalviRelState

class NavigableTextReducer(val state: NavigableTextState) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        // Throws ClassCastException unless given a TalviRelState; only footer is replaced.
        initialState as TalviRelState
        return initialState.copy(footer = state)
    }
}
