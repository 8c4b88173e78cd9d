package app.location

/**
 * Tells whether location services are switched on.
 */
interface LocationAvailabilityChecker {
    val isLocationEnabled: Boolean
}
