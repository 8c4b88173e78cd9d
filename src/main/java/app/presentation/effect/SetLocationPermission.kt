/*
 * Reducer that stores a new location permission state in the GeneralShopMapState and keeps every
 * other field; the cast throws for any other ViewState type.
 */
package app.presentation.effect

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.obroren.generalshopmap.presentationmodel.LocationPermissionState
import obroren.GeneralShopMapState

class SetLocationPermission(
        val locationPermissionState: LocationPermissionState
) : StateReducer<ViewState> {

    override fun reduce(initialState: ViewState): ViewState {
        initialState as GeneralShopMapState
        return initialState.copy(locationPermissionState = locationPermissionState)
    }
}
