/*
 * Reducer that applies a search result in one step: it ends loading, stores the shops, derives map
 * positions from them and partially expands the shops display.
 */
package app.presentation.effect

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.obroren.generalshopmap.view.searchshopspanel.SearchShopsPanelState
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationState
import com.tormebex.obroren.generalshopmap.presentationmodel.DisplayMode
import com.tormebex.obroren.generalshopmap.view.shopsmap.LocationState
import obroren.DisplayState
import obroren.GeneralShopMapState

class UpdateSearchedShops(
        val searchedLocationState: LocationState?,
        val searchedShops: List<ShopLocationState>
) : StateReducer<ViewState> {

    override fun reduce(initialState: ViewState): ViewState {
        initialState as GeneralShopMapState
        val updatedSearchShopsPanelState = initialState.searchShopsPanelState.copy(isLoading = false)

        // Each shop becomes a LocationState of its latitude, longitude and id, in list order; an
        // empty list yields no positions.
        val updatedShopsPositions = searchedShops.map {
            val shop = it.shop
            LocationState(shop.latitude, shop.longitude, shop.id)
        }
        // A null searchedLocationState is stored as is, replacing any earlier searched location.
        val updatedShopsMapState = initialState.shopsMapState.copy(
                searchedLocation = searchedLocationState,
                shopsPositions = updatedShopsPositions
        )

        // The display is set to partially expanded even when searchedShops is empty.
        return initialState.copy(
                searchShopsPanelState = updatedSearchShopsPanelState,
                searchedShops = searchedShops,
                shopsMapState = updatedShopsMapState,
                shopsDisplay = DisplayState.Displayed(DisplayMode.PARTIALLY_EXPANDED)
        )
    }

}
