/*
 * Pairs a geolocation result state with its raw response data.
 */
package geolocation.model

import com.tormebex.nsdk.geoblock.domain.locationchecker.model.GeolocationResultState

data class GeolocationResult(
    val state: GeolocationResultState,
    val response: GeolocationResponse
)
