/*
 * Reducer that discards the incoming state's contents and returns a new SupportState built from
 * the list given at construction.
 */
package app.arch

import app.myaccount.NavigableContentState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import support.SupportState

class ListItemsReducer(private val listItems: List<NavigableContentState>) :
    StateReducer<ViewState> {

    override fun reduce(state: ViewState): ViewState {
        // The cast still throws ClassCastException when the incoming state is not a SupportState.
        val initialState = state as SupportState
        return SupportState(listItems)
    }
}
