package com.tormebex.peltedor.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.stories.ChangePeltedorLoadingState
import app.stories.PeltedorLoadingStateReducer

internal class PeltedorLoadingStateCollector(
    private val downstream: FlowCollector<PeltedorLoadingStateReducer>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every value must be a ChangePeltedorLoadingState. Any other value, or null, makes the
        // cast throw, which cancels the collection.
        val changePeltedorLoadingState = (value as ChangePeltedorLoadingState)
        val reducer =
            PeltedorLoadingStateReducer(changePeltedorLoadingState.peltedorLoadingState)
        downstream.emit(reducer)

    }

}
