/*
 * Immutable view state for a shop map screen, combining the search panel, the searched shops, the
 * map, how the shops are displayed and the location permission. Every field has a default, so the
 * no-argument instance is the starting state.
 */
package obroren

import com.tormebex.core.arch.ViewState
import com.tormebex.obroren.generalshopmap.presentationmodel.LocationPermissionState
import com.tormebex.obroren.generalshopmap.view.searchshopspanel.SearchShopsPanelState
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationState
import com.tormebex.obroren.generalshopmap.view.shopsmap.ShopsMapState

internal data class GeneralShopMapState(
    val searchShopsPanelState: SearchShopsPanelState = SearchShopsPanelState(),
    val searchedShops: List<ShopLocationState> = emptyList(),
    val shopsMapState: ShopsMapState = ShopsMapState(),
    val shopsDisplay: DisplayState = DisplayState.Hidden,
    val locationPermissionState: LocationPermissionState = LocationPermissionState.UNKNOWN,
) : ViewState
