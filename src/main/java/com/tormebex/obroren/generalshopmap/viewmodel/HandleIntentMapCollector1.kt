/*
 * Serves as the mapping step of HandleIntentMapFlow1, which collects a HandleIntentFilterFlow1
 * through it.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.OnLocationPermissionUpdate
import app.presentation.effect.SetLocationPermission
import kotlinx.coroutines.flow.FlowCollector

/** Turns each [OnLocationPermissionUpdate] into a [SetLocationPermission]. */
internal class HandleIntentMapCollector1<T>(private val upstream: FlowCollector<SetLocationPermission>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other type, or null, throws here, so the upstream must supply only
        // OnLocationPermissionUpdate.
        val typedValue = value as OnLocationPermissionUpdate
        upstream.emit(SetLocationPermission(
            typedValue.permissionState
        ))
    }
}
