/*
 * Turns search button clicks into SetPostcodeSearchEnabled effects, handing the view model to a
 * new HandleIntentSearchButtonCollector on every collect call so each click also attempts a
 * postcode location search.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.OnSearchButtonClicked
import app.presentation.effect.SetPostcodeSearchEnabled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// @formatter:off
internal class HandleIntentSearchButtonFlow(
    private val upstream : Flow<OnSearchButtonClicked>
, private val model : GeneralShopMapViewModel
) : Flow<SetPostcodeSearchEnabled> {
    override suspend fun collect(collector : FlowCollector<SetPostcodeSearchEnabled>) {
        upstream
            .collect(HandleIntentSearchButtonCollector(collector, model))
    } }
// @formatter:on
