/*
 * Maps each preference-selection action to a settings reducer. The Collector passes the action's
 * prefId with a Select confirmation to mapInteractionResult and emits the returned reducer
 * downstream. No view model state is read here, so the reducer depends only on the action and on
 * mapInteractionResult.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.preference.PreferenceChangeConfirmation
import app.settings.SettingsAction
import app.settings.SettingsReducer

class HandleIntentMap7(
    private val upstream: kotlinx.coroutines.flow.Flow<SettingsAction.SelectPreference>,
    private val viewModel:  LoginPreferencesViewModel,
) : Flow<SettingsReducer> {
    override suspend fun collect(collector: FlowCollector<SettingsReducer>) {
        upstream.collect(Collector(collector, viewModel))
    }

    class Collector(
        private val downstream: FlowCollector<SettingsReducer>,
        private val viewModel:  LoginPreferencesViewModel,
    ) : FlowCollector<SettingsAction.SelectPreference> {
        override suspend fun emit(value: SettingsAction.SelectPreference) {
            val preference = value.prefId
            val reducer = viewModel.mapInteractionResult(preference, PreferenceChangeConfirmation.Select)
            // Map action to matching reducers
            downstream
                .emit(
                    reducer
                )
        }
    }
}
