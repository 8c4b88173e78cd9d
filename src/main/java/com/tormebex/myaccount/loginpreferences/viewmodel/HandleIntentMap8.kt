/*
 * Maps each skip-authentication action to a settings reducer. It builds a Skip confirmation for
 * the view model's current radio setting through mapInteractionResult and emits that reducer
 * downstream.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.preference.PreferenceChangeConfirmation
import app.settings.SettingsAction
import app.settings.SettingsReducer

class HandleIntentMap8(
    private val upstream: kotlinx.coroutines.flow.Flow<SettingsAction.SkipAuthentication>,
    private val viewModel:  LoginPreferencesViewModel,
) : Flow<SettingsReducer> {
    override suspend fun collect(collector: FlowCollector<SettingsReducer>) {
        upstream.collect(Collector(collector, viewModel))
    }

    class Collector(
        private val downstream: FlowCollector<SettingsReducer>,
        private val viewModel:  LoginPreferencesViewModel,
    ) : FlowCollector<SettingsAction.SkipAuthentication> {
        /**
         * The action's value is not read. A null current radio setting still produces an emit:
         * orEmpty turns the missing id into an empty string before the mapping.
         */
        override suspend fun emit(value: SettingsAction.SkipAuthentication) {
            // Map action to matching reducers
            downstream
                .emit(
                    viewModel.mapInteractionResult(viewModel.state.value.currentRadioSetting?.id.orEmpty(), PreferenceChangeConfirmation.Skip)
                )
        }
    }
}
