/*
 * Actions of the search panel: a current-location click, a search carrying the entered postcode,
 * and dismissal.
 */
package com.tormebex.obroren.generalshopmap.view.searchshopspanel

internal sealed interface SearchShopsPanelAction {
    object OnCurrentLocationClicked : SearchShopsPanelAction
    data class OnSearchButtonClicked(val postcode: String) : SearchShopsPanelAction
    object OnDismissed : SearchShopsPanelAction
}
