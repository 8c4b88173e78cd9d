/*
 * Wraps a flow of list clicks so that collecting it yields UpdateSelectedShop effects.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.OnLocationListItemClicked
import app.presentation.effect.UpdateSelectedShop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// @formatter:off
internal class HandleIntentLocationItemFlow(
    private val upstream : Flow<OnLocationListItemClicked>
) : Flow<UpdateSelectedShop> {
    override suspend fun collect(collector : FlowCollector<UpdateSelectedShop>) {
        // A new collector is built for every collect call, so separate collections share nothing
        // and each runs the upstream on its own.
        upstream
            .collect(HandleIntentLocationItemCollector(collector))
    } }
// @formatter:on
