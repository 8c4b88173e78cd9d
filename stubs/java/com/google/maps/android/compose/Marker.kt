package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng

/**
 * Stand-in for maps-compose, which no package registry here serves.
 * Where a marker stands.
 */
class MarkerState(position: LatLng) {
    var position: LatLng by mutableStateOf(position)
}

/**
 * A marker on the map. The stand-in map draws no tiles and no markers, so this composes nothing
 * and onClick is never called.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun Marker(
    state: MarkerState,
    tag: Any?,
    icon: BitmapDescriptor?,
    onClick: (com.google.android.gms.maps.model.Marker) -> Boolean,
    anchor: Offset,
) {
}
