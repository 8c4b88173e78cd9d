/*
 * Stateless reducer that only sets the search panel's isLoading to false, the same panel change
 * LocationReadError makes, keeping all other state.
 */
package app.presentation.effect

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.obroren.generalshopmap.view.searchshopspanel.SearchShopsPanelState
import obroren.GeneralShopMapState

object ShowSearchShopsPanel : StateReducer<ViewState> {

    override fun reduce(initialState: ViewState): ViewState {
        initialState as GeneralShopMapState
        return initialState.copy(
                searchShopsPanelState = initialState.searchShopsPanelState.copy(isLoading = false)
        )
    }
}
