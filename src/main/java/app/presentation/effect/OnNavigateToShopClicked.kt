/*
 * Event carrying the shop item whose navigate action was clicked.
 */
package app.presentation.effect

import com.tormebex.core.arch.Event
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationState

data class OnNavigateToShopClicked(val itemState: ShopLocationState) : Event
