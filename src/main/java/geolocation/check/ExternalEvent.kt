package geolocation.check

import geolocation.model.GeolocationResult

/**
 * Receives the result of one geolocation check.
 */
typealias ExternalEvent = (GeolocationResult) -> Unit
