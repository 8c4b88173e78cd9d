/*
 * Reducer for a failed location read: it only clears the search panel's loading flag, keeping
 * every other GeneralShopMapState field, and the cast throws for any other ViewState.
 */
package app.presentation.effect

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.obroren.generalshopmap.view.searchshopspanel.SearchShopsPanelState
import obroren.GeneralShopMapState
import obroren.SearchQuery

data class LocationReadError(
        val locationReadMode: SearchQuery,
        val errorMessageResId: Int
) : StateReducer<ViewState> {

    override fun reduce(initialState: ViewState): ViewState {
        initialState as GeneralShopMapState
        return initialState.copy(searchShopsPanelState = initialState.searchShopsPanelState.copy(isLoading = false))
    }
}
