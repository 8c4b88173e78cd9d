/*
 * Accepts only a TalviRelState and returns that same instance unchanged, so applying this reducer
 * never alters the view state.
 */
package presentation

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import talvirel.TalviRelState

class ItemReducer(val itemState: ImageListItemState) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        // Throws ClassCastException unless the incoming state is a TalviRelState.
        initialState as TalviRelState
        return initialState
    }
}
