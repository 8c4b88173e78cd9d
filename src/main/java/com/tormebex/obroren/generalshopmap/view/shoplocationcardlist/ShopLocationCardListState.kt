/*
 * Pairs the card list's swipe state, which settles on one of three
 * ShopLocationCardListSwipeableState values, with the shop entries the list shows.
 */
package com.tormebex.obroren.generalshopmap.view.shoplocationcardlist

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationState

@OptIn(ExperimentalMaterialApi::class)
data class ShopLocationCardListState(
    val swipeableState: SwipeableState<ShopLocationCardListSwipeableState>,
    val listState: List<ShopLocationState>
)
