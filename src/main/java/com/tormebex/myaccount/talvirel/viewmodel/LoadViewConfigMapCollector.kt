package com.tormebex.myaccount.talvirel.viewmodel

import androidx.lifecycle.viewModelScope
import com.tormebex.myaccount.talvirel.presentationmodel.TalviRelSection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import presentation.LayoutConfigReducer

class LoadViewConfigMapCollector<T>(
    private val collector: FlowCollector<LayoutConfigReducer>,
    private val model: TalviRelViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be lists of TalviRelSection; anything that is not a List fails this
        // cast.
        val reducer =
            (value as List<TalviRelSection>).also { viewConfig ->
                // Dispatch the action mapped to each configured section
                model.viewModelScope.launch {
                    // Sections without an entry in sectionStates dispatch nothing.
                    viewConfig.forEach { section ->
                        TalviRelViewModel.sectionStates[section]?.let(model::dispatch)
                    }
                }
            }.let(::LayoutConfigReducer)
        // Dispatches run in a launched coroutine, so this emit doesn't wait for them.
        collector.emit(reducer)
    }
}
