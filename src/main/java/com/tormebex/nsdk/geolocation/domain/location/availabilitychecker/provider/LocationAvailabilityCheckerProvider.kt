/*
 * Holds a factory function that turns a Context into a LocationServiceChecker.
 */
package com.tormebex.nsdk.geolocation.domain.location.availabilitychecker.provider

import android.content.Context
import app.location.LocationAvailabilityChecker
import app.location.LocationServiceChecker

object LocationAvailabilityCheckerProvider {
    @JvmField
    val provide: (Context) -> LocationAvailabilityChecker = { LocationServiceChecker(it) }
}
