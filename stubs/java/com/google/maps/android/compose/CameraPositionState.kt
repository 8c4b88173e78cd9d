package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/**
 * Stand-in for maps-compose, which no package registry here serves.
 * Where the map's camera is. It starts over 0,0 at zoom 0; the app sets the position it wants,
 * and composables reading it follow the change.
 */
class CameraPositionState {
    var position: CameraPosition by mutableStateOf(CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f))
}

/** One CameraPositionState kept across recompositions. */
@Composable
fun rememberCameraPositionState(): CameraPositionState = remember { CameraPositionState() }
