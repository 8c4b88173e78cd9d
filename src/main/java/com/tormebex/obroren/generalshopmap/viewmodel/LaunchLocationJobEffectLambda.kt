/*
 * Supplies a location read that never queries the device: each call returns a Failure wrapping
 * MissingLocationPermissionException.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import com.tormebex.obroren.generalshopmap.presentationmodel.MissingLocationPermissionException
import location.LocationResult

internal class LaunchLocationJobEffectLambda {
    public suspend operator fun invoke(): LocationResult =
        LocationResult.Failure(MissingLocationPermissionException())
}
