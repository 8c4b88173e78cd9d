/*
 * Everything the map needs; by default there is no camera position, no searched location and no
 * shops.
 */
package com.tormebex.obroren.generalshopmap.view.shopsmap

data class ShopsMapState(
    val mapCameraPosition: MapCameraPosition? = null,
    val searchedLocation: LocationState? = null,
    val shopsPositions: List<LocationState> = emptyList()
)
