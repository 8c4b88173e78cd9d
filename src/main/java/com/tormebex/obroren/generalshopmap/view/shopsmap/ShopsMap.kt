/*
 * Draws the shop map and reports taps and loading to the caller as ShopsMapEvent values through
 * onEvent. The caller owns both the camera state and the ShopsMapState, so this composable only
 * reads them. The map's bottom content padding equals the minimised shop list height, which keeps
 * map content clear of the list header. A searched-location marker is added when one is set, then
 * one marker for each shop position.
 */
package com.tormebex.obroren.generalshopmap.view.shopsmap

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import app.startup.AppFactories
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.tormebex.obroren.generalshopmap.view.mapmarker.SearchedLocationMarker
import com.tormebex.obroren.generalshopmap.view.mapmarker.ShopMarker
import com.tormebex.sports.android.R

@Composable
fun ShopsMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState,
    state: ShopsMapState,
    onEvent: (ShopsMapEvent) -> Unit
) {
    // Read from resources so the padding tracks the collapsed list header's height.
    val shopListHeaderHeight = dimensionResource(id = R.dimen.shop_list_minimised_height)

    GoogleMap(
        modifier = modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        contentPadding = PaddingValues(bottom = shopListHeaderHeight),
        onMapClick = { onEvent(ShopsMapEvent.MapClick) },
        onMapLoaded = { onEvent(ShopsMapEvent.MapLoaded) }
    ) {
        // Null means no search has been made, so no marker is drawn.
        state.searchedLocation?.let { searchedLocation ->
            SearchedLocationMarker(state = searchedLocation)
        }

        if (state.shopsPositions.isNotEmpty()) {
            // The list position picks the icon: the first shop uses shopMarkerIcon(0), the second
            // shopMarkerIcon(1), and so on.
            state.shopsPositions.forEachIndexed { index, locationState ->
                ShopMarker(
                    state = locationState,
                    iconResourceId = AppFactories.shopMarkerIcon(index),
                    onClick = { shopId -> onEvent(ShopsMapEvent.OnShopClick(shopId)) }
                )
            }
        }
    }
}
