/*
 * Wraps a MapReady flow so that collecting it yields ShowSearchShopsPanel effects and, for each
 * event, clears the view model's locationJob.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.MapReady
import app.presentation.effect.ShowSearchShopsPanel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// @formatter:off
internal class HandleIntentMapReadyFlow(
    private val upstream : Flow<MapReady>,
    private val model : GeneralShopMapViewModel
) : Flow<ShowSearchShopsPanel> {
    override suspend fun collect(collector : FlowCollector<ShowSearchShopsPanel>) {
        // The view model is shared with every collector built here, so collections all touch the
        // same locationJob field.
        upstream
            .collect(HandleIntentMapReadyCollector(collector, model))
    } }
// @formatter:on
