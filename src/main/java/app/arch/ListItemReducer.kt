/*
 * Reducer that requires the incoming view state to be a SupportState and returns that same
 * instance; any other state type throws ClassCastException.
 */
package app.arch

import app.myaccount.NavigableContentState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import support.SupportState

class ListItemReducer(val newListItem: NavigableContentState) : StateReducer<ViewState> {

    override fun reduce(state: ViewState): ViewState {
        val initialState = state as SupportState
        return initialState
    }
}
