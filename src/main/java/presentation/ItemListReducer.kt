/*
 * Replaces navigationItems of a TalviRelState with the given list and copies the other fields
 * unchanged, while any other ViewState fails the cast.
 */
package presentation

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import talvirel.TalviRelState

class ItemListReducer(val state: List<ImageListItemState>) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        initialState as TalviRelState
        return initialState.copy(navigationItems = state)
    }
}
