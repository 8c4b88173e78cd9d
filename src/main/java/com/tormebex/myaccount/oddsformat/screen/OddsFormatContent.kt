/*
 * Shows a radio-button settings list built from the OddsFormatViewModel state, sends clicks back
 * to the view model as intents, and passes the view model's HasState events up to the caller. When
 * the screen first composes, it sends a RetryEvent and then a CloseEvent. A separate effect
 * collects the external events.
 */
package com.tormebex.myaccount.oddsformat.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.events3.ActionEvent
import app.events3.CloseEvent
import app.events3.HasState
import app.events3.ItemStateAction
import app.events3.RetryEvent
import com.tormebex.myaccount.oddsformat.viewmodel.OddsFormatViewModel
import com.tormebex.myaccount.smartcomponents.radiosettings.screen.RadioSettings
import kotlinx.coroutines.flow.filterIsInstance
import radio.RadioButtonAction
import radiosettings.RadioSettingsState

@Composable
fun OddsFormatContent(
    modifier: Modifier,
    interactor: ActionEvent,
    viewModel: OddsFormatViewModel = viewModel(
        factory = viewModelFactory {
            // viewModel() reuses the stored instance, so this factory uses only the interactor
            // from the first creation.
            initializer { OddsFormatViewModel(interactor = interactor) }
        }
    ),
    onExternalEvent: (HasState) -> Unit = {}
) {
    // Keyed on Unit, so it runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.processIntent(RetryEvent.instance)
        viewModel.processIntent(CloseEvent.instance)
    }
    // Keyed on the view model, so collection restarts only when a different instance is passed.
    LaunchedEffect(viewModel) {
        viewModel.externalEventsFlow
            .filterIsInstance<HasState>()
            .collect(onExternalEvent::invoke)
    }
    val state by viewModel.state.collectAsState()
    // Only OnClick actions are forwarded, wrapped as an ItemStateAction carrying the clicked
    // item's state. Any other radio action is ignored.
    RadioSettings(
        modifier = modifier,
        state = (state as RadioSettingsState).radioSettings,
        selected = (state as RadioSettingsState).selectedItem,
        onClick = { action ->
            when (action) {
                is RadioButtonAction.OnClick -> viewModel.processIntent(ItemStateAction(action.itemState))
                else -> Unit
            }
        },
    )
}
