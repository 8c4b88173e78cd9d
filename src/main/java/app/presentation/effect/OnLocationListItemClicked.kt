/*
 * Event carrying the clicked shop item and whether the list should expand partially.
 */
package app.presentation.effect

import com.tormebex.core.arch.Event
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationState

data class OnLocationListItemClicked(
        val itemState: ShopLocationState,
        val expandListPartially: Boolean
) : Event
