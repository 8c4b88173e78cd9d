/*
 * Turns the event stream into state reducers: retry events load every odds format, close events
 * load the default format, and item-state actions are wrapped as they arrive. Each event type is
 * filtered into its own stream, and the three streams are merged into the single reducer flow the
 * base class consumes.
 */
package com.tormebex.myaccount.oddsformat.viewmodel

import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.Event
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.events3.ActionEvent
import app.events3.CloseEvent
import app.events3.IdentityReducer
import app.events3.ItemStateAction
import app.events3.ReplaceRadioSettings
import app.events3.ReplaceSelectedItem
import app.events3.RetryEvent
import radiosettings.RadioSettingsState

class OddsFormatViewModel(private val interactor: ActionEvent) :
    BaseViewModel<Event, ViewState>(null) {

    /**
     * Starts with no formats and no selection until the load streams emit replacements.
     */
    override fun createInitialState(): ViewState = RadioSettingsState(emptyList(), null)

    override fun process(intents: Flow<Event>): Flow<StateReducer<ViewState>> {
        // flatMapLatest cancels a still-running load when a newer RetryEvent arrives, and a failed
        // load yields an empty format list.
        val loadRadioSettingsFlow = intents.filterIsInstance<RetryEvent>().flatMapLatest {
            interactor.getAllFormats()
                .map { radioSettings -> ReplaceRadioSettings(radioSettings) }
                .catch { emit(ReplaceRadioSettings(emptyList())) }
        }

        // Each action's itemState goes into an IdentityReducer with no load or error handling.
        val itemStateFlow = intents.filterIsInstance<ItemStateAction>()
            .map { intent ->
                IdentityReducer(intent.itemState)
            }

        // The catch is inside flatMapLatest: a failure emits a null selection and later
        // CloseEvents still load.
        val loadCurrentRadioSettingFlow = intents.filterIsInstance<CloseEvent>().flatMapLatest {
            interactor.getDefaultFormat().map { setting -> ReplaceSelectedItem(setting) }
                .catch { emit(ReplaceSelectedItem(null)) }
        }

        // merge preserves no order across streams, so reducers from different streams can
        // interleave in any order.
        return merge(
            loadRadioSettingsFlow,
            itemStateFlow,
            loadCurrentRadioSettingFlow
        )
    }
}
