/*
 * Maps each location list click one to one onto an UpdateSelectedShop effect, which carries the
 * item state and the partial expand flag unchanged and holds no state between events.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.OnLocationListItemClicked
import app.presentation.effect.UpdateSelectedShop
import kotlinx.coroutines.flow.FlowCollector

// @formatter:off
internal class HandleIntentLocationItemCollector(
    private val downstream : FlowCollector<UpdateSelectedShop>
) : FlowCollector<OnLocationListItemClicked> {
    override suspend fun emit(value : OnLocationListItemClicked) {
        UpdateSelectedShop(value.itemState, value.expandListPartially)
            .let { downstream.emit(it) }
    } }
// @formatter:on
