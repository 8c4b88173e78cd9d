/*
 * Drives the shop map screen as an intent-to-reducer pipeline. process splits one flow of UI
 * events into per-type handlers and merges their outputs into a single stream of state reducers.
 * singleEventFor turns some reducers into one-off screen effects, and toExternalEvent turns others
 * into events for outside the screen. Location reads run through launchLocationIfPermitted, which
 * checks permission state and launches a coroutine tracked in locationJob. handleGeolocationResult
 * then loads shop cards and feeds reducers back in through processIntent.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import storefinder.ChosenPackageStore as ShopAppAnalytics
import androidx.lifecycle.viewModelScope
import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.Effect
import com.tormebex.core.arch.Event
import com.tormebex.core.arch.Intent2
import com.tormebex.core.arch.ViewState
import com.tormebex.core.arch.StateReducer
import com.tormebex.obroren.generalshopmap.presentationmodel.LocationPermissionState
import com.tormebex.obroren.generalshopmap.presentationmodel.MissingLocationPermissionException
import com.tormebex.obroren.generalshopmap.usecase.DatabaseShopsUseCase
import com.tormebex.obroren.generalshopmap.usecase.GeoLocationMapUseCase
import com.tormebex.obroren.generalshopmap.usecase.ShopCardsUseCase
import com.tormebex.obroren.generalshopmap.usecase.ShopLocationDetailUseCase
import com.tormebex.obroren.generalshopmap.view.shopsmap.LocationState
import app.geo2.ObroRenConfiguration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import location.LocationResult
import app.postcode.PostcodeChecker as PostcodeValidation
import app.postcode.PostcodeValidator
import app.presentation.effect.LocationReadError
import app.presentation.effect.MapCameraPositionUpdate
import app.presentation.effect.MapEvent
import app.presentation.effect.NoChangeReducer
import kotlinx.coroutines.flow.flow
import app.presentation.effect.OnLocationReadError
import app.presentation.effect.OnShopDisplayChange
import app.presentation.effect.ScreenEffect
import app.presentation.effect.UpdateMapLocation
import app.presentation.effect.UpdateSearchedLocation
import obroren.GeneralShopMapState
import obroren.SearchQuery

/**
 * The constructor takes concrete use case types but stores them as ShopLocationDetailUseCase and
 * ShopCardsUseCase, which compiles only because each concrete type is a subtype of the stored one.
 */
class GeneralShopMapViewModel(
    postcodeValidator: PostcodeValidator,
    mapUseCase: GeoLocationMapUseCase,
    shopsUseCase: DatabaseShopsUseCase,
    val configuration: ObroRenConfiguration,
    val obroRenAnalytics: ShopAppAnalytics
) : BaseViewModel<Event, ViewState>(null) {

    /**
     * Points at the coroutine of the current location read. It is cleared only after the result
     * has been handled, so it stays set if that coroutine is cancelled or throws first.
     */
    internal var locationJob: Job? = null

    val postcodeValidator: PostcodeValidation = postcodeValidator

    internal val mapUseCase: ShopLocationDetailUseCase = mapUseCase

    private val shopsUseCase: ShopCardsUseCase = shopsUseCase

    /**
     * launchLocationIfPermitted casts state.value to this type, so the state must stay a
     * GeneralShopMapState.
     */
    override fun createInitialState(): ViewState = GeneralShopMapState()

    override fun singleEventFor(
        state: StateReducer<ViewState>
    ): Effect? {
        // Only map-position and location-error reducers produce a one-off effect. Every other
        // reducer returns null, so no effect is emitted for it.
        return when (state) {
            is UpdateMapLocation -> ScreenEffect.UpdateMapPosition(
                state.latitude,
                state.longitude,
                state.zoom
            )
            is LocationReadError -> ScreenEffect.ShowLocationReadError(
                state.locationReadMode,
                state.errorMessageResId
            )
            else -> null
        }
    }

    override fun toExternalEvent(state: StateReducer<ViewState>): Intent2? {
        return when (state) {
            is NoChangeReducer -> {
                // The shop coordinates of the clicked item become a navigation event for outside
                // the screen.
                state.itemState.shop.run { MapEvent.NavigateToShopClicked(latitude, longitude) }
            }
            else -> null
        }
    }

    /**
     * Every handler filters the same intents flow, and merge collects them concurrently, so order
     * is kept only within one handler. Handlers given the view model can start location reads.
     * Inside the flow builder, this is the FlowCollector that NavigateToShopClickedCollector emits
     * into. The current-location output is narrowed to StateReducer<ViewState> so it fits the
     * merged type.
     */
    override fun process(intents: Flow<Event>): Flow<StateReducer<ViewState>> = merge(
        HandleIntentMapFlow1(HandleIntentFilterFlow1(intents)),
        HandleIntentMapReadyFlow(MapReadyFilter(intents), this),
        HandleIntentCurrentLocationFlow(MapIdleFilter(intents), this).filterIsInstance<StateReducer<ViewState>>(),
        HandleIntentSearchButtonFlow(SearchButtonClickedFilter(intents), this),
        HandleIntentLocationItemFlow(LocationListItemClickedFilter(intents)),
        HandleIntentMap6(flow { intents.collect(NavigateToShopClickedCollector(this)) }),
        HandleIntentMap7(HandleIntentFilterFlow6(intents)),
        HandleIntentMap8(HandleIntentFilterFlow7(intents)),
        HandleIntentMap9(HandleIntentFilterFlow8(intents)),
        HandleIntentMapFlow10(HandleIntentFilterFlow10(intents)),
        HandleIntentLocationReadErrorFlow(LocationReadErrorFilter(intents)),
    )

    /**
     * Returns false when the empty search query is read and the location permission
     * is neither granted nor denied; otherwise starts reading the location and returns true.
     */
    internal fun launchLocationIfPermitted(locationReadMode: SearchQuery, getLocationResult: suspend () -> LocationResult): Boolean {
        // Only the empty query means reading the device location, which needs permission; any
        // other query skips the check.
        if (locationReadMode == SearchQuery.Empty) {
            // The cast throws if the state is not a GeneralShopMapState.
            when ((state.value as GeneralShopMapState).locationPermissionState) {
                LocationPermissionState.GRANTED -> fetchLocationAndHandleGeolocation(locationReadMode, getLocationResult)
                // With permission denied, no read is attempted. A synthetic Failure carrying
                // MissingLocationPermissionException goes down the normal result path instead, so
                // the user sees the missing-permission message.
                LocationPermissionState.DENIED -> fetchLocationAndHandleGeolocation(locationReadMode) {
                    LocationResult.Failure(MissingLocationPermissionException())
                }
                else -> return false
            }
        } else {
            fetchLocationAndHandleGeolocation(locationReadMode, getLocationResult)
        }
        return true
    }

    private fun fetchLocationAndHandleGeolocation(
        locationReadMode: SearchQuery,
        getLocationResult: suspend () -> LocationResult
    ) {
        // Each call starts a new coroutine in viewModelScope and overwrites any earlier
        // locationJob reference.
        locationJob = viewModelScope.launch {
            val result = getLocationResult()
            handleGeolocationResult(locationReadMode, result)
            locationJob = null
        }
    }

    private suspend fun handleGeolocationResult(locationReadMode: SearchQuery, result: LocationResult) {
        when (result) {
            is LocationResult.Coordinates -> {
                val latLong = result.coordinates
                // The suspending shop lookup finishes before any reducer is sent, so the location
                // and its shop list arrive together.
                val list = shopsUseCase.getShopCards(
                    latLong.latitude,
                    latLong.longitude
                )
                // The searched location gets an empty label. The camera update is sent after it,
                // at fixed zoom 14f.
                processIntent(
                    UpdateSearchedLocation(
                        LocationState(latLong.latitude, latLong.longitude, ""),
                        list
                    )
                )
                processIntent(MapCameraPositionUpdate(latLong.latitude, latLong.longitude, 14f))
            }
            is LocationResult.Empty ->
                processIntent(
                    OnLocationReadError(
                        locationReadMode,
                        com.tormebex.sports.android.R.string.shop_locator_unknown_location_error
                    )
                )
            is LocationResult.Failure -> {
                // A MissingLocationPermissionException cause, including the synthetic one from the
                // DENIED branch, selects the permission message. Any other cause selects the
                // generic location error. An Empty result instead uses the unknown-location
                // message.
                val errorMessageResId = if (result.cause is MissingLocationPermissionException) {
                    com.tormebex.sports.android.R.string.shop_locator_missing_location_permission
                } else {
                    com.tormebex.sports.android.R.string.shop_locator_location_error
                }
                processIntent(
                    OnLocationReadError(
                        locationReadMode,
                        errorMessageResId
                    )
                )
            }
        }
    }


}
