/*
 * Defers a lookup by postcode through the view model's mapUseCase so that it runs only when
 * invoked as a suspending call.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import location.LocationResult

import app.presentation.effect.OnSearchButtonClicked

internal class SearchButtonClickedFlowLambda(
    private val `$receiver`: GeneralShopMapViewModel,
    private val event: OnSearchButtonClicked
) {
    /**
     * The postcode is read from the captured event at invoke time; searchButtonClickedFlow casts
     * this untyped result to LocationResult, which throws ClassCastException for any other type.
     */
    public suspend operator fun invoke(): Any? = `$receiver`.mapUseCase.getLocationById(
        event.postcode
    )
}

/** The postcode lookup that a search button click starts. */
internal fun searchButtonClickedFlow(model: GeneralShopMapViewModel, event: OnSearchButtonClicked): suspend () -> LocationResult =
    { SearchButtonClickedFlowLambda(model, event)() as LocationResult }
