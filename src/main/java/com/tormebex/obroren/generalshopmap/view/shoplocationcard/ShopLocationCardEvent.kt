/*
 * Events the card sends, each carrying the state the card showed when tapped.
 */
package com.tormebex.obroren.generalshopmap.view.shoplocationcard

sealed interface ShopLocationCardEvent {
    data class OnItemClicked(val state: ShopLocationState) : ShopLocationCardEvent
    data class OnNavigateToShopClicked(val state: ShopLocationState) : ShopLocationCardEvent
}
