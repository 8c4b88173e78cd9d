/*
 * Event carrying a new location permission state for the shop map.
 */
package app.presentation.effect

import com.tormebex.core.arch.Event
import com.tormebex.obroren.generalshopmap.presentationmodel.LocationPermissionState

data class OnLocationPermissionUpdate(
        val permissionState: LocationPermissionState
) : Event
