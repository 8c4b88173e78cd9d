/*
 * Exposes a flow of location read errors as LocationReadError effects.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.LocationReadError
import app.presentation.effect.OnLocationReadError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// @formatter:off
internal class HandleIntentLocationReadErrorFlow(
    private val upstream : Flow<OnLocationReadError>
) : Flow<LocationReadError> {
    override suspend fun collect(collector : FlowCollector<LocationReadError>) {
        // Each collection starts the upstream afresh and converts its events one by one, in order.
        upstream
            .collect(HandleIntentLocationReadErrorCollector(collector))
    } }
// @formatter:on
