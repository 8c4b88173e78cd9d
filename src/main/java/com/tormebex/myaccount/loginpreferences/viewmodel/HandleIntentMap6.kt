/*
 * Turns each authentication-cancelled action into a settings reducer, judged against the view
 * model's state at the moment the action arrives. The Collector either maps a Skip confirmation
 * for the current radio setting or falls back to re-setting the radio, then emits the reducer
 * downstream in upstream order.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presentationmodel.AuthenticationState
import settings.preference.PreferenceChangeConfirmation
import app.settings.SettingsAction
import app.settings.SettingsReducer

class HandleIntentMap6(
    private val upstream: kotlinx.coroutines.flow.Flow<SettingsAction.AuthenticationCancelled>,
    private val viewModel:  LoginPreferencesViewModel,
) : Flow<SettingsReducer> {
    override suspend fun collect(collector: FlowCollector<SettingsReducer>) {
        upstream.collect(Collector(collector, viewModel))
    }

    class Collector(
        private val downstream: FlowCollector<SettingsReducer>,
        private val viewModel:  LoginPreferencesViewModel,
    ) : FlowCollector<SettingsAction.AuthenticationCancelled> {
        override suspend fun emit(value: SettingsAction.AuthenticationCancelled) {
            val currentRadioSetting = viewModel.state.value.currentRadioSetting
            val currentState = viewModel.state.value.authenticatePreference
            // Skip is mapped only when both conditions hold; for example, a Started state with no
            // current radio setting goes to the else branch.
            val reducer = if (currentState is AuthenticationState.Started && currentRadioSetting != null) {
                viewModel.mapInteractionResult(
                    currentRadioSetting.id, PreferenceChangeConfirmation.Skip,
                )
            } else {
                // currentRadioSetting may be null here, and SetRadio takes it as it is.
                SettingsReducer.SetRadio(currentRadioSetting)
            }
            // Map action to matching reducers
            downstream
                .emit(
                    reducer
                )
        }
    }
}
