package com.google.maps.android.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

/**
 * Stand-in for maps-compose, which no package registry here serves.
 * The map is a plain Box with no tiles; its content (the markers) is composed inside it. It counts
 * as loaded once first composed. A tap is turned into the coordinate under it by the Web Mercator
 * projection about the camera target, centred in the area left by contentPadding (bearing and
 * tilt are not drawn, so they are not applied).
 */
@Composable
fun GoogleMap(
    modifier: Modifier,
    cameraPositionState: CameraPositionState,
    contentPadding: PaddingValues,
    onMapClick: (LatLng) -> Unit,
    onMapLoaded: () -> Unit,
    content: @Composable () -> Unit,
) {
    val currentOnMapClick by rememberUpdatedState(onMapClick)
    val currentOnMapLoaded by rememberUpdatedState(onMapLoaded)
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    LaunchedEffect(Unit) { currentOnMapLoaded() }
    Box(
        modifier.pointerInput(cameraPositionState, contentPadding, density, layoutDirection) {
            detectTapGestures { tap ->
                currentOnMapClick(
                    tapToLatLng(tap, size, cameraPositionState, contentPadding, density, layoutDirection)
                )
            }
        }
    ) {
        content()
    }
}

/** World width in dp at zoom 0: one 256dp tile. */
private const val TILE_DP = 256.0

private fun tapToLatLng(
    tap: Offset,
    size: IntSize,
    cameraPositionState: CameraPositionState,
    padding: PaddingValues,
    density: Density,
    layoutDirection: LayoutDirection,
): LatLng {
    val camera = cameraPositionState.position
    val (left, right) = with(density) {
        padding.calculateLeftPadding(layoutDirection).toPx() to padding.calculateRightPadding(layoutDirection).toPx()
    }
    val (top, bottom) = with(density) { padding.calculateTopPadding().toPx() to padding.calculateBottomPadding().toPx() }
    val centreX = left + (size.width - left - right) / 2f
    val centreY = top + (size.height - top - bottom) / 2f
    val worldDp = TILE_DP * 2.0.pow(camera.zoom.toDouble())
    // The target's place in the world, as fractions of its width from the west and north edges.
    val targetX = (camera.target.longitude + 180.0) / 360.0
    val latRad = camera.target.latitude * PI / 180.0
    val targetY = (1.0 - ln(tan(latRad) + 1.0 / cos(latRad)) / PI) / 2.0
    val x = targetX + (tap.x - centreX) / density.density / worldDp
    val y = (targetY + (tap.y - centreY) / density.density / worldDp).coerceIn(0.0, 1.0)
    val latitude = atan(sinh(PI * (1.0 - 2.0 * y))) * 180.0 / PI
    // LatLng brings the longitude back into -180..180.
    return LatLng(latitude, x * 360.0 - 180.0)
}
