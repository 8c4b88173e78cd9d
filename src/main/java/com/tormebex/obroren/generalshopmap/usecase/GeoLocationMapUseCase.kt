/*
 * Looks up locations for the shop map. An id is geocoded only if it passes postcode validation,
 * and the device position is fetched on the IO dispatcher. Both constructor collaborators are
 * stored under narrower supertypes.
 */
package com.tormebex.obroren.generalshopmap.usecase

import com.tormebex.nsdk.geolocation.domain.location.provider.LocationSource
import app.geo.AddressLookup
import app.geo.PostcodeGeocoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationResult
import app.postcode.PostcodeValidator as DefaultPostcodeValidator
import app.postcode.PostcodeChecker as PostcodeValidator

class GeoLocationMapUseCase(
    private val locationProvider: LocationSource,
    postcodeValidator: DefaultPostcodeValidator,
    locationGeocoder: PostcodeGeocoder
) : ShopLocationDetailUseCase {
    /**
     * The import aliases swap names, so this field is typed as PostcodeChecker while holding the
     * injected app.postcode.PostcodeValidator.
     */
    private val postcodeValidator: PostcodeValidator = postcodeValidator
    private val locationGeocoder: AddressLookup = locationGeocoder
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * An invalid id returns LocationResult.Empty without calling the geocoder.
     */
    override fun getLocationById(id: String): LocationResult? =
        if (postcodeValidator.isValid(id)) {
            locationGeocoder.lookup(id)
        } else {
            LocationResult.Empty
        }

    override suspend fun getCurrentLocation(): LocationResult? =
        withContext(coroutineDispatcher) {
            locationProvider.fetchLocation()
        }
}
