/*
 * Event carrying a search result: the optional searched location and the found shops, the data
 * UpdateSearchedShops applies.
 */
package app.presentation.effect

import com.tormebex.core.arch.Event
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationState
import com.tormebex.obroren.generalshopmap.view.shopsmap.LocationState

data class UpdateSearchedLocation(
        val searchedLocationState: LocationState?,
        val searchedShops: List<ShopLocationState>
) : Event
