/*
 * Stateless reducer that rebuilds the search panel from scratch, so earlier panel values are
 * discarded rather than copied; all other GeneralShopMapState fields are kept.
 */
package app.presentation.effect

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.obroren.generalshopmap.view.postcodesearchfield.PostcodeSearchFieldState
import com.tormebex.obroren.generalshopmap.view.searchshopspanel.SearchShopsPanelState
import obroren.GeneralShopMapState

object ResetPostcodeSearch : StateReducer<ViewState> {

    override fun reduce(initialState: ViewState): ViewState {
        initialState as GeneralShopMapState
        val searchFieldState = PostcodeSearchFieldState(true)
        // The panel matches what SetPostcodeSearchEnabled(true) builds, but searchedShops and
        // shopsDisplay are left untouched here.
        return initialState.copy(searchShopsPanelState = SearchShopsPanelState(searchFieldState, true))
    }

}
