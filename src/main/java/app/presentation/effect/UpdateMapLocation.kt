/*
 * Reducer that moves the map camera to the given latitude, longitude and zoom, replacing only the
 * camera position inside shopsMapState and keeping the rest of the state.
 */
package app.presentation.effect

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.obroren.generalshopmap.view.shopsmap.MapCameraPosition
import obroren.GeneralShopMapState

class UpdateMapLocation(
        val latitude: Double,
        val longitude: Double,
        val zoom: Float
) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        initialState as GeneralShopMapState
        return initialState.copy(
                shopsMapState = initialState.shopsMapState.copy(
                        mapCameraPosition = MapCameraPosition(latitude, longitude, zoom)
                )
        )
    }
}
