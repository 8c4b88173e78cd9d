/*
 * What the shops map reports: map taps, map load, and shop-marker taps carrying the shop id.
 */
package com.tormebex.obroren.generalshopmap.view.shopsmap

sealed interface ShopsMapEvent {
    object MapClick : ShopsMapEvent
    object MapLoaded : ShopsMapEvent
    data class OnShopClick(val shopId: String) : ShopsMapEvent
}
