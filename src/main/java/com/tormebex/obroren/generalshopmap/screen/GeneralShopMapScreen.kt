/*
 * Builds the shop-locator map screen in Compose. A public entry point delegates to an internal
 * composable, which builds its view model from the configured postcode regex, a device location
 * provider, a geocoder and the shop repository. The internal composable locks the activity to
 * portrait and starts two coroutines keyed on the view model. One forwards map events to the
 * caller. The other handles screen effects by moving the shared camera or by showing a retry
 * snackbar. The scaffold holds a toolbar, whose back icon reports through the same callback, and
 * GeneralShopMapContent, which shares the camera state.
 */
package com.tormebex.obroren.generalshopmap.screen

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.location.Geocoder
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import appcontext.AppContextHolder
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.rememberCameraPositionState
import com.tormebex.nsdk.geolocation.domain.location.provider.injector.LocationProviderInjector
import com.tormebex.obroren.data.repository.ShopLocationsRepositoryFactory
import com.tormebex.obroren.generalshopmap.usecase.DatabaseShopsUseCase
import com.tormebex.obroren.generalshopmap.usecase.GeoLocationMapUseCase
import com.tormebex.obroren.generalshopmap.viewmodel.GeneralShopMapViewModel
import com.tormebex.uikit.material.singlerowtoolbar.SingleRowToolbar
import app.config5.ConfigurationHolder
import app.geo.PostcodeGeocoder
import androidx.compose.material.icons.Icons
import icons.ArrowBackIcon
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import packagestore.ChosenPackageStoreProvider as ChosenPackageStoreHolder
import app.postcode.PostcodeValidator
import app.presentation.effect.MapEvent
import app.presentation.effect.MapIdle
import app.presentation.effect.OnSearchButtonClicked
import app.presentation.effect.ScreenEffect
import obroren.SearchQuery

/**
 * Exposes only the modifier and the event callback, so outside callers cannot inject the view
 * model, which remains a parameter of the internal composable.
 */
@Composable
fun GeneralShopMapScreen(
    modifier: Modifier = Modifier,
    onExternalEvent: (MapEvent) -> Unit = {}
) {
    InternalGeneralShopMapScreen(
        modifier = modifier,
        onExternalEvent = onExternalEvent,
    )
}

/**
 * The lint suppression covers the fixed portrait orientation that is set on the activity below.
 */
@SuppressLint("SourceLockedOrientationActivity")
@Composable
internal fun InternalGeneralShopMapScreen(
    modifier: Modifier = Modifier,
    onExternalEvent: (MapEvent) -> Unit = {},
    viewModel: GeneralShopMapViewModel = viewModel(
        factory = viewModelFactory {
            // The initializer runs only when no GeneralShopMapViewModel is already stored for the
            // current owner. It builds two separate PostcodeValidator instances from the same
            // configured regex, one for the view model and one for the map use case.
            initializer {
                GeneralShopMapViewModel(
                    postcodeValidator = PostcodeValidator(
                        ConfigurationHolder.configuration.postcodeRawRegex
                    ),
                    mapUseCase = GeoLocationMapUseCase(
                        locationProvider = LocationProviderInjector.createLocationProvider(
                            AppContextHolder.application
                        ),
                        postcodeValidator = PostcodeValidator(
                            ConfigurationHolder.configuration.postcodeRawRegex
                        ),
                        locationGeocoder = PostcodeGeocoder(
                            geocoder = Geocoder(AppContextHolder.application)
                        )
                    ),
                    shopsUseCase = DatabaseShopsUseCase(
                        shopLocationsRepository = ShopLocationsRepositoryFactory.create()
                    ),
                    configuration = ConfigurationHolder.configuration,
                    obroRenAnalytics = ChosenPackageStoreHolder.instance
                )
            }
        }
    )
) {
    val scaffoldState = rememberScaffoldState()
    // The camera state is shared by the effect handler, which writes the position, and
    // GeneralShopMapContent, which renders the map with it.
    val cameraPositionState = rememberCameraPositionState()
    val context = LocalContext.current

    // The safe cast means the orientation is left unchanged when the context is not a
    // ComponentActivity. The assignment repeats on every recomposition with the same value.
    val activity = context as? ComponentActivity
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    // Keyed on the view model, this collector restarts only when a different instance is passed
    // and stops when the screen leaves composition. Items that are not MapEvent are dropped before
    // the callback.
    LaunchedEffect(viewModel) {
        viewModel.externalEventsFlow
            .filterIsInstance<MapEvent>()
            .onEach {
                onExternalEvent.invoke(it)
            }.collect()
    }

    // Effects are handled sequentially in this one coroutine. Because showSnackbar suspends until
    // the snackbar is dismissed or its action is tapped, later effects wait until then.
    LaunchedEffect(viewModel) {
        viewModel.singleEventsFlow
            .filterIsInstance<ScreenEffect>()
            .onEach {
                when (it) {
                    is ScreenEffect.UpdateMapPosition -> {
                        // Tilt and bearing are fixed at 0. For example, latitude 51.5, longitude
                        // -0.1 and zoom 12f centre the map there, flat and north-up.
                        cameraPositionState.position = CameraPosition(
                            LatLng(it.latitude, it.longitude), it.zoom, 0f, 0f
                        )
                    }

                    is ScreenEffect.ShowLocationReadError -> {
                        // The message comes from the resource id carried by the effect, while the
                        // action label is always the fixed retry string.
                        val result = scaffoldState.snackbarHostState.showSnackbar(
                            message = context.getString(it.errorMessageResId),
                            actionLabel = context.getString(
                                com.tormebex.sports.android.R.string.shop_locator_location_retry
                            ),
                            duration = SnackbarDuration.Short
                        )

                        when (result) {
                            SnackbarResult.Dismissed -> {
                                // nothing
                            }

                            SnackbarResult.ActionPerformed -> {
                                // Retrying replays the read that failed. An Empty query sends
                                // MapIdle again, and a Postcode query resubmits the same postcode
                                // as a search-button click.
                                when (val locationReadMode = it.locationReadMode) {
                                    is SearchQuery.Empty -> {
                                        viewModel.processIntent(MapIdle.instance)
                                    }

                                    is SearchQuery.Postcode -> {
                                        viewModel.processIntent(
                                            OnSearchButtonClicked(
                                                locationReadMode.postcode
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }.collect()
    }

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            SingleRowToolbar(
                titleText = stringResource(id = com.tormebex.sports.android.R.string.shop_locator_toolbar_title),
                navigationImageVector = Icons.Filled.ArrowBackIcon,
                onNavigationIconClick = { onExternalEvent.invoke(MapEvent.NoLocationShopClick.instance) }
            )
        }
    ) { innerPadding ->
        val contentModifier = Modifier.padding(innerPadding)

        // The scaffold's inner padding keeps the map content clear of the toolbar.
        GeneralShopMapContent(
            modifier = contentModifier,
            cameraPositionState = cameraPositionState,
            viewModel = viewModel
        )
    }
}
