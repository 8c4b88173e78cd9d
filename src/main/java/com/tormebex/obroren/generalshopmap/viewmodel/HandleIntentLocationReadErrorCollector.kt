/*
 * Copies the read mode and the error message resource id of each OnLocationReadError into a
 * LocationReadError effect and emits it at once, with no filtering and no stored state.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.LocationReadError
import app.presentation.effect.OnLocationReadError
import kotlinx.coroutines.flow.FlowCollector

// @formatter:off
internal class HandleIntentLocationReadErrorCollector(
    private val downstream : FlowCollector<LocationReadError>
) : FlowCollector<OnLocationReadError> {
    override suspend fun emit(value : OnLocationReadError) {
        LocationReadError(
            locationReadMode = value.locationReadMode,
            errorMessageResId = value.errorMessageResId
        ).let { downstream.emit(it) }
    } }
// @formatter:on
