/*
 * Turns each emitted section list into a LayoutConfigReducer, dispatching each section's mapped
 * action on the view model.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import com.tormebex.myaccount.talvirel.presentationmodel.TalviRelSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presentation.LayoutConfigReducer

class LoadViewConfigMapFlow(
    private val source: Flow<List<TalviRelSection>>,
    private val model: TalviRelViewModel,
) : Flow<LayoutConfigReducer> {
    override suspend fun collect(collector: FlowCollector<LayoutConfigReducer>) {
        // Every collect call starts its own collection of the source through a new wrapper.
        source.collect(LoadViewConfigMapCollector(collector, model))
    }
}
