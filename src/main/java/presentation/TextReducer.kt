/*
 * Copies a TalviRelState with header set to the given string, and other ViewState types throw
 * ClassCastException.
 */
package presentation

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import talvirel.TalviRelState

class TextReducer(val state: String) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        initialState as TalviRelState
        return initialState.copy(header = state)
    }
}
