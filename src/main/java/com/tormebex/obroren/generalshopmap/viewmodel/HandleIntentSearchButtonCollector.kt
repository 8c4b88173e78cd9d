/*
 * On each search click it tries to start a location search for the typed postcode, then emits
 * whether postcode search is enabled, based only on the validator.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.OnSearchButtonClicked
import app.presentation.effect.SetPostcodeSearchEnabled
import obroren.SearchQuery
import kotlinx.coroutines.flow.FlowCollector

// @formatter:off
internal class HandleIntentSearchButtonCollector(
    private val downstream : FlowCollector<SetPostcodeSearchEnabled>,
    private val model : GeneralShopMapViewModel
) : FlowCollector<OnSearchButtonClicked> {
    override suspend fun emit(value : OnSearchButtonClicked) {
        model.launchLocationIfPermitted(SearchQuery.Postcode(value.postcode), searchButtonClickedFlow(model, value))
        // The launch result is dropped, so an invalid postcode still runs the launch attempt first
        // and then emits SetPostcodeSearchEnabled(false).
        model.postcodeValidator.isValid(value.postcode)
            .let { SetPostcodeSearchEnabled(it) }
            .let { downstream.emit(it) }
    } }
// @formatter:on
