/*
 * Declares two screen effects: a location-read error carrying the search query and an error
 * message resource ID, and a map move to given coordinates and zoom.
 */
package app.presentation.effect

import com.tormebex.core.arch.Effect
import obroren.SearchQuery

internal interface ScreenEffect : Effect {
    data class ShowLocationReadError(val locationReadMode: SearchQuery, val errorMessageResId: Int) : ScreenEffect
    data class UpdateMapPosition(
        val latitude: Double,
        val longitude: Double,
        val zoom: Float
    ) : ScreenEffect
}
