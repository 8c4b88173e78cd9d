package com.tormebex.obroren.generalshopmap.viewmodel

import analytics.ShopAppAnalytics
import androidx.lifecycle.viewModelScope
import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.Effect
import com.tormebex.core.arch.Event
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
import location.LocationResult2 as LocationResult
import postcode.PostcodeValidation
import app.postcode.PostcodeValidator
import app.presentation.effect.LocationReadError
import app.presentation.effect.MapCameraPositionUpdate
import app.presentation.effect.MapEvent
import app.presentation.effect.NoChangeReducer
import app.presentation.effect.OnLocationPermissionUpdate
import app.presentation.effect.OnLocationReadError
import app.presentation.effect.OnShopDisplayChange
import app.presentation.effect.ScreenEffect
import app.presentation.effect.UpdateMapLocation
import app.presentation.effect.UpdateSearchedLocation
import obroren.GeneralShopMapState
import obroren.SearchQuery

class GeneralShopMapViewModel(
    postcodeValidator: PostcodeValidator,
    mapUseCase: GeoLocationMapUseCase,
    shopsUseCase: DatabaseShopsUseCase,
    private val configuration: ObroRenConfiguration,
    private val obroRenAnalytics: ShopAppAnalytics
) : BaseViewModel<GeneralShopMapState>(null) {

    internal var locationJob: Job? = null

    /**
     * The constructor arguments are kept as these narrower types, so only their members are used
     * here.
     */
    private val postcodeValidator: PostcodeValidation = postcodeValidator

    internal val mapUseCase: ShopLocationDetailUseCase = mapUseCase

    private val shopsUseCase: ShopCardsUseCase = shopsUseCase

    override fun initialState(): GeneralShopMapState = GeneralShopMapState(0)

    override fun toPresentation(
        state: StateReducer<GeneralShopMapState>
    ): Effect? {
        // Only map-position and location-error reducers become screen effects; every other reducer
        // yields none.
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

    override fun toPresentationEvent(state: StateReducer<GeneralShopMapState>): Event? {
        return when (state) {
            is NoChangeReducer<GeneralShopMapState> -> {
                // A no-change reducer is turned into a navigation event carrying the item's
                // coordinates.
                state.itemState.location.run { MapEvent.NavigateToShopClicked(latitude, longitude) }
            }
            else -> null
        }
    }

    override fun Flow<Any>.handleIntent(): Flow<StateReducer<GeneralShopMapState>> {
        return merge(
            filterIsInstance<OnLocationPermissionUpdate>().map {
                OnLocationPermissionScreenEvent(it.requestCode, it.permissionResults)
            },

            filterIsInstance<LoadMarkers>().map {
                // The intent's content is not used; the view always resets to the configured
                // default position and zoom.
                DisplayDefaultView(configuration.defaultLatitude, configuration.defaultLongitude, configuration.defaultZoom)
            },

            filterIsInstance<FetchLocationUsingLatLang>().map {
                // Starts a new location read only when none is in flight; repeated fetch intents
                // during a pending read start nothing.
                val locationJob1 = locationJob
                if (locationJob1 == null) {
                    launchLocationIfPermitted(locationReadMode = SearchQuery.Empty) {
                        mapUseCase.getLocationFromCoordinates()
                    }
                }
            },

            filterIsInstance<OnSearch>().map {
                // An empty query falls back to the device location. Non-empty text must pass the
                // postcode validator, otherwise an error with the query is emitted instead of a
                // search.
                if (it.query.value.isEmpty()) {
                    FetchLocationUsingLatLang
                } else if (postcodeValidator.isValidPostcode(it.query.value)) {
                    SearchMarkers(it.query.value)
                } else {
                    UpdateLocationError(it.query, com.tormebex.sports.android.R.string.shop_locator_postcode_validation_error)
                }
            },

            filterIsInstance<OnSearchButtonClick>()
                .map {
                    // Only a query equal to SearchQuery.Empty reads the device location. Any other
                    // query is searched as-is, without the postcode check used for OnSearch.
                    it.searchQuery.takeIf(SearchQuery.Empty::equals)?.let {
                        FetchLocationUsingLatLang
                    } ?: run {
                        SearchMarkers(it.searchQuery)
                    }
                },

            filterIsInstance<OnLocationUpdate>()
                .map { DisplayShopsWithCenterAndZoom(CenterMapLocation(it.latitude, it.longitude), null, ZoomLevel14(), emptyList()) },

            filterIsInstance<OnMapMarkerClick>()
                .map {
                    val features = it.feature
                    // Only the feature's coordinates and address go into the location; the alias
                    // is passed separately.
                    val location = LocationState(
                        latitude = features.latitude,
                        longitude = features.longitude,
                        formattedAddress = features.formattedAddress
                    )
                    NavigateToShopDetail(location = location, alias = features.alias)
                },

            filterIsInstance<NavigateToInputScreen>().map {
                NavigateToInput
            },

            filterIsInstance<NavigateToCategoryScreen>().map {
                NavigateToCategory
            },

            filterIsInstance<OnShopDisplayChange>()
                .map {
                    // The loading state centres on the new coordinates with an empty address, no
                    // read mode and no markers.
                    GeneralShopMapLoadingState(
                        centerMapLocation = LocationState(
                            latitude = it.lat,
                            longitude = it.long,
                            formattedAddress = ""
                        ),
                        locationReadMode = null,
                        markers = listOf()
                    )
                },

            filterIsInstance<TriggerLocationRequest>().map {
                FetchLocationUsingLatLang
            }
        )
    }

    /**
     * Returns false when the empty search query is read and the location permission
     * is neither granted nor denied; otherwise starts reading the location and returns true.
     */
    internal fun launchLocationIfPermitted(locationReadMode: SearchQuery, getLocationResult: suspend () -> LocationResult): Boolean {
        // For the empty query the stored permission state decides. A denied permission still goes
        // through the normal result path, so the user gets the missing-permission message.
        if (locationReadMode == SearchQuery.Empty) {
            when (viewStates.value.locationPermissionState) {
                LocationPermissionState.GRANTED -> fetchLocationAndHandleGeolocation(locationReadMode, getLocationResult)
                LocationPermissionState.DENIED -> fetchLocationAndHandleGeolocation(locationReadMode) {
                    LocationResult.Failure(MissingLocationPermissionException())
                }
                else -> return false
            }
        } else {
            // A non-empty query reads the location without any permission check.
            fetchLocationAndHandleGeolocation(locationReadMode, getLocationResult)
        }
        return true
    }

    private fun fetchLocationAndHandleGeolocation(
        locationReadMode: SearchQuery,
        getLocationResult: suspend () -> LocationResult
    ) {
        // The job is stored while the read runs and cleared only after its result has been
        // reduced, so a fetch intent arriving in between is ignored.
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
                val list = shopsUseCase.getShopCards(
                    latitude = latLong.latitude,
                    longitude = latLong.longitude
                )
                // The shop cards are loaded before any reduce, so the searched location and its
                // list arrive in one update, followed by the camera move at zoom 14f.
                reduce(
                    UpdateSearchedLocation(
                        LocationState(latLong.latitude, latLong.longitude, ""),
                        list
                    )
                )
                reduce(MapCameraPositionUpdate(latLong.latitude, latLong.longitude, 14f))
            }
            is LocationResult.Empty ->
                reduce(
                    OnLocationReadError(
                        locationReadMode,
                        com.tormebex.sports.android.R.string.shop_locator_unknown_location_error
                    )
                )
            is LocationResult.Failure -> {
                // Only a MissingLocationPermissionException gets the permission message; every
                // other failure cause shares the generic location error.
                val errorMessageResId = if (result.cause is MissingLocationPermissionException) {
                    com.tormebex.sports.android.R.string.shop_locator_missing_location_permission
                } else {
                    com.tormebex.sports.android.R.string.shop_locator_location_error
                }
                reduce(
                    OnLocationReadError(
                        locationReadMode,
                        errorMessageResId
                    )
                )
            }
        }
    }


}
