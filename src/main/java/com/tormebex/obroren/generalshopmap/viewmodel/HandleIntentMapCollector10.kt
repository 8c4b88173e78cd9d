/*
 * Serves as the mapping step of HandleIntentMapFlow10, which collects a HandleIntentFilterFlow10
 * through it.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.ChangeShopsDisplay
import app.presentation.effect.OnShopDisplayChange
import kotlinx.coroutines.flow.FlowCollector
import obroren.DisplayState

/** Turns each [OnShopDisplayChange] into a [ChangeShopsDisplay] with a displayed state. */
internal class HandleIntentMapCollector10<T>(
    private val upstream: FlowCollector<ChangeShopsDisplay>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other types or null throw here.
        val typedValue = value as OnShopDisplayChange
        // Every emission carries DisplayState.Displayed, with the mode passed in as is.
        upstream.emit(ChangeShopsDisplay(
            DisplayState.Displayed(typedValue.displayMode)
        ))
    }
}
