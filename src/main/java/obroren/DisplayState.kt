/*
 * Either hidden, or displayed with a mode that only this case carries.
 */
package obroren

import com.tormebex.obroren.generalshopmap.presentationmodel.DisplayMode

sealed interface DisplayState {
    object Hidden : DisplayState

    data class Displayed(
        val mode: DisplayMode
    ) : DisplayState
}
