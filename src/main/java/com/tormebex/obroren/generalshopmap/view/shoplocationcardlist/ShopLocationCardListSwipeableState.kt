/*
 * Names the three positions the shop card list can swipe between.
 */
package com.tormebex.obroren.generalshopmap.view.shoplocationcardlist

enum class ShopLocationCardListSwipeableState {
    HEADER_ONLY,
    PARTIALLY_EXPANDED,
    FULLY_EXPANDED
}
