/*
 * Reducer that replaces only the shops display of a GeneralShopMapState; reduce casts its input,
 * so any other ViewState throws ClassCastException.
 */
package app.presentation.effect

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import obroren.DisplayState
import obroren.GeneralShopMapState

data class ChangeShopsDisplay(
        val shopDisplay: DisplayState.Displayed
) : StateReducer<ViewState> {

    override fun reduce(initialState: ViewState): ViewState {
        initialState as GeneralShopMapState
        return initialState.copy(shopsDisplay = shopDisplay)
    }
}
