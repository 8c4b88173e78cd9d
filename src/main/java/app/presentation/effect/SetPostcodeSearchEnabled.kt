/*
 * Reducer that rebuilds the search panel with the postcode field set from the given flag, and also
 * clears the search results and hides the shops display.
 */
package app.presentation.effect

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.obroren.generalshopmap.view.postcodesearchfield.PostcodeSearchFieldState
import com.tormebex.obroren.generalshopmap.view.searchshopspanel.SearchShopsPanelState
import obroren.DisplayState
import obroren.GeneralShopMapState

class SetPostcodeSearchEnabled(
        val enabled: Boolean
) : StateReducer<ViewState> {

    override fun reduce(initialState: ViewState): ViewState {
        initialState as GeneralShopMapState
        // Results and display are reset together, while shopsMapState, including shop positions
        // set by UpdateSearchedShops, is left as it was.
        return initialState.copy(
                searchShopsPanelState = SearchShopsPanelState(PostcodeSearchFieldState(enabled), true),
                searchedShops = emptyList(),
                shopsDisplay = DisplayState.Hidden
        )
    }

}
