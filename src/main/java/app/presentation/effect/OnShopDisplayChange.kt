/*
 * Event carrying the display mode requested for the shops list.
 */
package app.presentation.effect

import com.tormebex.core.arch.Event
import com.tormebex.obroren.generalshopmap.presentationmodel.DisplayMode

data class OnShopDisplayChange(
        val displayMode: DisplayMode
) : Event
