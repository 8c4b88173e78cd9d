/*
 * Turns screen events into state reducers for the support list: ArchDefault events load the items
 * from the interactor's flow, and StateUpdateAction events become single-item reducers. Both
 * streams are merged, and single-item reducers are also surfaced as external events.
 */
package com.tormebex.myaccount.support.viewmodel

import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.Event
import com.tormebex.core.arch.StateReducer
import event.ExternalEvent
import com.tormebex.core.arch.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import support.SupportState
import app.arch.ArchDefault
import app.arch.FlowSource
import app.arch.ListItemReducer
import app.arch.ListItemState
import app.arch.ListItemsReducer
import app.arch.StateUpdateAction

/**
 * This is the viewModel of support
 *
 * @param supportInteractor the source of the data to be displayed
 */
class SupportViewModel(private val supportInteractor: FlowSource): BaseViewModel<Event, ViewState>(null) {

    override fun createInitialState(): ViewState = SupportState(emptyList())

    /**
     * Only single-item reducers yield an external event carrying the new item; list loads and any
     * other reducer give null.
     */
    override fun toExternalEvent(state: StateReducer<ViewState>): ExternalEvent? =
        when(state) {
            is ListItemReducer -> ListItemState.ListItemStateImpl(state.newListItem)
            else -> null
        }

    override fun process(intents: Flow<Event>): Flow<StateReducer<ViewState>> = intents.run {
        // flatMapLatest cancels a running load when another ArchDefault arrives, so only the
        // newest load updates the list.
        val loadListItems = filterIsInstance<ArchDefault>().flatMapLatest {
            // If the source throws, one empty-list reducer is emitted and that load ends, leaving
            // the merged stream running.
            supportInteractor.getFlow()
                .map { supportListItems -> ListItemsReducer(supportListItems) }
                .catch { emit(ListItemsReducer(emptyList())) }
        }

        val listItemUpdates = filterIsInstance<StateUpdateAction>().map {
            ListItemReducer(it.state)
        }

        merge(loadListItems, listItemUpdates)
    }
}
