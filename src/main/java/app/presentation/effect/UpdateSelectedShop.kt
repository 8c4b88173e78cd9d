/*
 * Reducer that flags one shop in the current result list by id and can switch the shops display to
 * partially expanded.
 */
package app.presentation.effect

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.obroren.generalshopmap.presentationmodel.DisplayMode
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationState
import obroren.DisplayState
import obroren.GeneralShopMapState

class UpdateSelectedShop(
        val itemState: ShopLocationState,
        val expandListPartially: Boolean
) : StateReducer<ViewState> {

    override fun reduce(initialState: ViewState): ViewState {
        initialState as GeneralShopMapState

        // Each entry is rebuilt with the id comparison as its third argument: for ids 1, 2, 3 and
        // a clicked id of 2, only the second gets true; an absent id leaves all false.
        val updatedSearchedShops = initialState.searchedShops.map { shopState ->
            ShopLocationState(
                    shopState.shop,
                    shopState.iconDrawableId,
                    shopState.shop.id == itemState.shop.id
            )
        }

        // When expandListPartially is false, the current display, hidden or not, is kept.
        return initialState.copy(
                searchedShops = updatedSearchedShops,
                shopsDisplay = if (expandListPartially) {
                    DisplayState.Displayed(DisplayMode.PARTIALLY_EXPANDED)
                } else {
                    initialState.shopsDisplay
                }
        )
    }
}
