/*
 * Shows the shop-map screen: a map with a postcode search panel at the top, a swipeable shop card
 * list at the bottom and a location-permission prompt, all built from one view model state. It
 * collects that state and turns each UI event into a processIntent call, logging some of them to
 * analytics first. The card list's swipe position and the state's shopsDisplay are synced both
 * ways. Drags are reported through OnShopDisplayChange, and state changes are animated back onto
 * the swipeable state by a LaunchedEffect. The root box's measured height is passed to the card
 * list so it can size itself.
 */
package com.tormebex.obroren.generalshopmap.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import app.presentation.effect.MapCameraPositionUpdate
import app.presentation.effect.MapIdle
import app.presentation.effect.MapLoaded
import app.presentation.effect.MapReady
import app.presentation.effect.OnLocationListItemClicked
import app.presentation.effect.OnLocationPermissionUpdate
import app.presentation.effect.OnNavigateToShopClicked
import app.presentation.effect.OnSearchButtonClicked
import app.presentation.effect.OnShopDisplayChange

import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.rememberCameraPositionState
import com.tormebex.obroren.generalshopmap.presentationmodel.DisplayMode
import com.tormebex.obroren.generalshopmap.presentationmodel.LocationPermissionState
import com.tormebex.obroren.generalshopmap.presentationmodel.PermissionResult
import com.tormebex.obroren.generalshopmap.view.locationpermission.LocationPermission
import com.tormebex.obroren.generalshopmap.view.searchshopspanel.SearchShopsPanel
import com.tormebex.obroren.generalshopmap.view.searchshopspanel.SearchShopsPanelAction
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationCardEvent
import com.tormebex.obroren.generalshopmap.view.shoplocationcardlist.ShopLocationCardList
import com.tormebex.obroren.generalshopmap.view.shoplocationcardlist.ShopLocationCardListState
import com.tormebex.obroren.generalshopmap.view.shoplocationcardlist.ShopLocationCardListSwipeableState
import com.tormebex.obroren.generalshopmap.view.shopsmap.ShopsMap
import com.tormebex.obroren.generalshopmap.view.shopsmap.ShopsMapEvent
import com.tormebex.obroren.generalshopmap.viewmodel.GeneralShopMapViewModel
import obroren.DisplayState
import obroren.GeneralShopMapState

/**
 * Opt-ins are required by rememberSwipeableState from Material, and by testTagsAsResourceId and
 * LocalSoftwareKeyboardController from Compose UI.
 */
@OptIn(
    ExperimentalMaterialApi::class,
    ExperimentalComposeUiApi::class,
)
/**
 * A caller may pass its own cameraPositionState to observe or drive the camera; otherwise one is
 * remembered here.
 */
@Composable
fun GeneralShopMapContent(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    viewModel: GeneralShopMapViewModel,
) {
    // The cast assumes the state flow emits GeneralShopMapState, and any other type throws.
    // Reading the value here recomposes the screen on every emission.
    val shopMapState = viewModel.state.collectAsState().value as GeneralShopMapState

    val density = LocalDensity.current
    // This is 0.dp until the first layout pass, so the card list sees a zero height on its first
    // composition.
    var parentViewHeight by remember { mutableStateOf(0.dp) }

    // Each accepted swipe target is mapped to a DisplayMode and reported to the view model. For
    // example, a drag to PARTIALLY_EXPANDED sends
    // OnShopDisplayChange(DisplayMode.PARTIALLY_EXPANDED). Returning true accepts every change, so
    // the view model is informed rather than asked.
    val swipeableState = rememberSwipeableState(
        initialValue = ShopLocationCardListSwipeableState.HEADER_ONLY,
        confirmStateChange = { state ->
            val mode = when (state) {
                ShopLocationCardListSwipeableState.HEADER_ONLY -> DisplayMode.MINIMISED
                ShopLocationCardListSwipeableState.PARTIALLY_EXPANDED -> DisplayMode.PARTIALLY_EXPANDED
                ShopLocationCardListSwipeableState.FULLY_EXPANDED -> DisplayMode.FULLY_EXPANDED
            }
            viewModel.processIntent(OnShopDisplayChange(mode))
            true
        }
    )

    // This can be null when no controller is available, which is why hide() is called with ?.
    // below.
    val keyboardController = LocalSoftwareKeyboardController.current

    // onGloballyPositioned converts the box's pixel height to dp, so 2400 px at density 3 gives
    // 800.dp. testTagsAsResourceId exposes test tags such as "shopMap:locationList" as resource
    // ids to UI automation.
    Box(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                parentViewHeight = with(density) { coordinates.size.height.toDp() }
            }
            .semantics { testTagsAsResourceId = true },
    ) {
        ShopsMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            state = shopMapState.shopsMapState,
            onEvent = { event ->
                when (event) {
                    is ShopsMapEvent.MapLoaded -> with(viewModel.configuration.shopMapSettings) {
                        // Once the map reports it has loaded, the camera is moved to the latitude,
                        // longitude and zoom from the configured map settings.
                        viewModel.processIntent(MapCameraPositionUpdate(initialMapLatitude, initialMapLongitude, initialMapCameraZoom))
                    }
                    is ShopsMapEvent.MapClick -> viewModel.processIntent(MapLoaded.instance)
                    is ShopsMapEvent.OnShopClick -> {
                        val shopId = event.shopId
                        (viewModel.state.value as GeneralShopMapState).searchedShops.find { it.shop.id == shopId }?.let {
                            viewModel.processIntent(OnLocationListItemClicked(it, true))
                        }
                    }
                }
            }
        )

        // background is applied before padding, so the padded margin is also painted in the
        // theme's background colour.
        SearchShopsPanel(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .background(
                    color = MaterialTheme.colorScheme.background,
                )
                .padding(
                    horizontal = panelPaddingHorizontal.dp,
                    vertical = panelPaddingVertical.dp,
                ),
            state = shopMapState.searchShopsPanelState,
            onEvent = { action ->
                when (action) {
                    is SearchShopsPanelAction.OnCurrentLocationClicked -> {
                        viewModel.obroRenAnalytics.trackUseCurrentLocation()
                        viewModel.processIntent(MapIdle.instance)
                    }
                    is SearchShopsPanelAction.OnSearchButtonClicked -> {
                        val postcode = action.postcode
                        // Only postcodes the validator accepts are tracked, but the search intent
                        // below is sent whether or not the postcode is valid.
                        if (viewModel.postcodeValidator.isValid(postcode)) {
                            viewModel.obroRenAnalytics.trackPostcodeSearch(postcode)
                        }
                        viewModel.processIntent(OnSearchButtonClicked(postcode))
                    }
                    is SearchShopsPanelAction.OnDismissed -> {
                        viewModel.processIntent(MapReady.instance)
                    }
                    else -> {}
                }
            },
        )

        // This runs during composition, so hide() is called again on every recomposition while the
        // field reports a valid postcode.
        if (shopMapState.searchShopsPanelState.postcodeSearchFieldState.isPostcodeValid) {
            keyboardController?.hide()
        }

        // The list leaves composition entirely while Hidden. swipeableState is remembered outside
        // this block, so its last position is kept for when the list returns.
        if (shopMapState.shopsDisplay != DisplayState.Hidden) {
            ShopLocationCardList(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .testTag("shopMap:locationList"),
                parentViewHeight = parentViewHeight,
                state = ShopLocationCardListState(
                    swipeableState = swipeableState,
                    listState = shopMapState.searchedShops
                ),
                onEvent = { actioner ->
                    when (actioner) {
                        is ShopLocationCardEvent.OnItemClicked -> with(OnLocationListItemClicked(actioner.state, false)) {
                            // The selection intent is dispatched first, then the camera intent
                            // that follows.
                            viewModel.processIntent(this)
                            // Move camera to selected shop
                            val shop = actioner.state.shop
                            // Zoom 14f is fixed here and does not come from the configured map
                            // settings used on load.
                            viewModel.processIntent(MapCameraPositionUpdate(shop.latitude, shop.longitude, 14f))
                        }
                        is ShopLocationCardEvent.OnNavigateToShopClicked -> {
                            // The shop id is tracked before the navigate intent is dispatched.
                            viewModel.obroRenAnalytics.trackLetsGo(actioner.state.shop.id)
                            viewModel.processIntent(OnNavigateToShopClicked(actioner.state))
                        }
                    }
                }
            )
        }

        //region Permissions
        if (shopMapState.locationPermissionState == LocationPermissionState.REQUESTING) {
            // The prompt is composed only while the state is REQUESTING. A cancelled request maps
            // to UNKNOWN rather than DENIED.
            LocationPermission { result ->
                viewModel.processIntent(
                    OnLocationPermissionUpdate(
                        when (result) {
                            PermissionResult.GRANTED -> LocationPermissionState.GRANTED
                            PermissionResult.DENIED -> LocationPermissionState.DENIED
                            PermissionResult.CANCELED -> LocationPermissionState.UNKNOWN
                        }
                    )
                )
                // Only a granted or denied result sends MapIdle, so cancelling leaves the map
                // untouched.
                if (result != PermissionResult.CANCELED) {
                    viewModel.processIntent(MapIdle.instance)
                }
            }
        }
        //endregion

        // Listen for shop display state changes and update swipable state when appropriate.
        LaunchedEffect(shopMapState.shopsDisplay) {
            // The effect restarts whenever shopsDisplay changes, and the value is re-read inside
            // it.
            val displayState = shopMapState.shopsDisplay
            // Hidden and any other non-Displayed state are ignored. A running animation or fling
            // is not interrupted, so a change that arrives mid-animation is not applied by this
            // run.
            if (displayState is DisplayState.Displayed && !swipeableState.isAnimationRunning) {
                val target = fromDisplayMode(displayState.mode)
                // The comparison skips animateTo when the list already rests at the target, such
                // as when the change came from the user's own drag.
                if (target != swipeableState.currentValue) {
                    swipeableState.animateTo(target)
                }
            }
        }
    }
}

/**
 * This is the inverse of the mapping in confirmStateChange, turning a DisplayMode from state back
 * into a swipe anchor.
 */
private fun fromDisplayMode(mode: DisplayMode): ShopLocationCardListSwipeableState =
    when (mode) {
        DisplayMode.MINIMISED -> ShopLocationCardListSwipeableState.HEADER_ONLY
        DisplayMode.PARTIALLY_EXPANDED -> ShopLocationCardListSwipeableState.PARTIALLY_EXPANDED
        DisplayMode.FULLY_EXPANDED -> ShopLocationCardListSwipeableState.FULLY_EXPANDED
    }

/**
 * These raw values are converted to dp where the search panel's padding is built.
 */
private const val panelPaddingHorizontal = 12f
private const val panelPaddingVertical = 8f
