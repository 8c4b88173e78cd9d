package com.tormebex.peltedor.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.stories.PeltedorVisibility
import app.stories.VisibilityChangedReducer

internal class VisibilityChangedCollector(
    private val downstream: FlowCollector<VisibilityChangedReducer>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Unlike the filtering collectors, this requires every value to be a PeltedorVisibility.
        // Anything else, null included, makes the cast throw and ends collection.
        val visibilityChanged = (value as PeltedorVisibility)
        val reducer =
            VisibilityChangedReducer(visibilityChanged.canBeShown)
        downstream.emit(reducer)
    }
}
