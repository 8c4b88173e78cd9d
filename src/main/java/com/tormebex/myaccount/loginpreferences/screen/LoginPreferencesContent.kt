/*
 * Renders the login preferences screen as a radio list plus an optional data-deletion confirmation
 * dialog, all driven by one view model. The view model's state flow is collected into Compose
 * state, and every user action is sent back as a SettingsAction intent. Two side channels run next
 * to the UI: host intents are forwarded into the view model, and StateHolder events from the view
 * model go out through onExternalEvent.
 */
package com.tormebex.myaccount.loginpreferences.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tormebex.myaccount.loginpreferences.viewmodel.LoginPreferencesViewModel
import com.tormebex.myaccount.smartcomponents.radiosettings.screen.RadioSettings
import com.tormebex.myaccount.view.simplealertdialog.SimpleAlertDialog
import com.tormebex.myaccount.view.simplealertdialog.SimpleAlertDialogAction
import com.tormebex.myaccount.view.simplealertdialog.SimpleAlertState
import com.tormebex.sports.android.R
import app.settings.SessionSource
import app.settings.SettingsAction
import app.settings.SettingsAction.Refresh
import app.settings.SettingsAction.UpdateItem
import app.settings.SettingsAction.UpdatePreference
import app.settings.StateHolder
import radio.RadioButtonAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import settings.preference.DisplayEvent
import java.util.Locale

@Composable
internal fun LoginPreferencesContent(
    modifier: Modifier,
    interactor: SessionSource,
    viewModel: LoginPreferencesViewModel = viewModel {
        // The factory runs only when the current ViewModelStoreOwner has no instance of this view
        // model yet, so a later interactor does not reach an existing one.
        LoginPreferencesViewModel(interactor)
    },
    onExternalEvent: (StateHolder) -> Unit = {},
    eventsFromExternalFlow: Flow<SettingsAction> = emptyFlow(),
) {
    val viewState = viewModel.state.collectAsState()

    // Keyed on Unit, so initialise runs once when the composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.initialise() }

    LaunchedEffect(viewModel) {
        // Keyed on the view model, so collection restarts if another instance is passed; events
        // that are not StateHolder are dropped here.
        viewModel.externalEventsFlow.filterIsInstance<StateHolder>().onEach {
            onExternalEvent(it)
        }.collect()
    }

    // Forwards intents coming from the host screen to the view model.
    LaunchedEffect(Unit) {
        // With the default emptyFlow this collection completes at once and sends nothing.
        eventsFromExternalFlow.onEach {
            viewModel.processIntent(it)
        }.collect()
    }

    // The selected item is read from state, so a click shows as selected only after the view model
    // handles UpdateItem and emits new state.
    RadioSettings(
        modifier = modifier,
        state = viewState.value.radioSettings,
        selected = viewState.value.currentRadioSetting,
        false,
        onClick = { radioButtonAction ->
            when (radioButtonAction) {
                is RadioButtonAction.OnClick -> viewModel.processIntent(
                    UpdateItem(radioButtonAction.itemState)
                )
            }
        }
    )

    // Confirm applies the preference carried by the DisplayDialog event, while dismiss sends
    // Refresh instead; Locale.ROOT keeps button casing independent of the device locale.
    when (val deletionDialog = viewState.value.showDataDeletionDialog) {
        is DisplayEvent.DisplayDialog -> SimpleAlertDialog(
            state = SimpleAlertState(
                description = stringResource(id = R.string.my_account_login_preferences_data_deletion_question),
                confirmButton = stringResource(id = R.string.my_account_login_preferences_data_deletion_yes).uppercase(
                    Locale.ROOT
                ),
                dismissButton = stringResource(id = R.string.my_account_login_preferences_data_deletion_no).uppercase(
                    Locale.ROOT
                ),
            ),
            onClick = { simpleAlertDialogAction ->
                when (simpleAlertDialogAction) {
                    is SimpleAlertDialogAction.Confirm -> viewModel.processIntent(
                        UpdatePreference(deletionDialog.preferenceState)
                    )
                    is SimpleAlertDialogAction.Dismiss -> viewModel.processIntent(
                        Refresh
                    )
                }
            }
        )
        else -> Unit
    }
}
