/*
 * Places Google Maps Compose markers at a LocationState's coordinates, rasterizing a drawable
 * resource into each marker's icon. MapMarker does the work, the two wrappers fix the anchor at
 * the icon's centre, and ShopMarker forwards its click callback.
 */
package com.tormebex.obroren.generalshopmap.view.mapmarker

import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.tormebex.obroren.generalshopmap.view.shopsmap.LocationState
import com.tormebex.sports.android.R

/**
 * The default anchor is the icon's bottom centre, so a pin-shaped icon's tip lands on the
 * coordinate.
 */
@Composable
fun MapMarker(
    state: LocationState,
    anchor: Offset = Offset(0.5f, 1.0f),
    @DrawableRes iconResourceId: Int,
    onClick: (String) -> Unit = {}
) {
    val markerState = MarkerState(LatLng(state.latitude, state.longitude))
    val context = LocalContext.current

    // Draw the drawable at 60% of its intrinsic size into a bitmap for the marker icon
    val icon = ContextCompat.getDrawable(context, iconResourceId)?.let { drawable ->
        val width = (drawable.intrinsicWidth * 0.6f).toInt()
        // For a 100x80 intrinsic size this gives a 60x48 bitmap; a null drawable leaves icon null.
        val height = (drawable.intrinsicHeight * 0.6f).toInt()
        // Bounds must be set before drawing so the drawable scales to fill the bitmap.
        drawable.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    Marker(
        state = markerState,
        tag = state.tag,
        icon = icon,
        onClick = {
            onClick(it.tag as String)
            true
        },
        anchor = anchor
    )
}

@Composable
internal fun SearchedLocationMarker(
    state: LocationState
) {
    MapMarker(
        state = state,
        anchor = Offset(0.5f, 0.5f),
        iconResourceId = R.drawable.ic_searched_location_marker
    )
}

@Composable
fun ShopMarker(
    state: LocationState,
    @DrawableRes iconResourceId: Int,
    onClick: (String) -> Unit
) {
    MapMarker(
        state = state,
        anchor = Offset(0.5f, 0.5f),
        iconResourceId = iconResourceId,
        onClick = onClick
    )
}
