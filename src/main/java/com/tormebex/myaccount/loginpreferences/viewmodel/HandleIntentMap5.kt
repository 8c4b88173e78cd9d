/*
 * Turns each authentication-succeeded action into a settings reducer. collect wraps the downstream
 * collector in a Collector. For each action, that Collector reads the view model's current state,
 * asks mapInteractionResult for an Authenticate confirmation and emits the result.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presentationmodel.AuthenticationState
import settings.preference.PreferenceChangeConfirmation
import app.settings.SettingsAction
import app.settings.SettingsReducer

class HandleIntentMap5(
    private val upstream: kotlinx.coroutines.flow.Flow<SettingsAction.AuthenticationSucceeded>,
    private val viewModel:  LoginPreferencesViewModel,
) : Flow<SettingsReducer> {
    override suspend fun collect(collector: FlowCollector<SettingsReducer>) {
        upstream.collect(Collector(collector, viewModel))
    }

    class Collector(
        private val downstream: FlowCollector<SettingsReducer>,
        private val viewModel:  LoginPreferencesViewModel,
    ) : FlowCollector<SettingsAction.AuthenticationSucceeded> {
        override suspend fun emit(value: SettingsAction.AuthenticationSucceeded) {
            // Precondition: authentication must be Started when this action arrives, or this cast
            // throws ClassCastException and ends the collection.
            val currentState = viewModel.state.value.authenticatePreference as AuthenticationState.Started
            // The id comes from the preference held in the Started state; the action's own value
            // is not read.
            val reducer = viewModel.mapInteractionResult(
                currentState.authenticatePreference.id, PreferenceChangeConfirmation.Authenticate,
            )
            // Map action to matching reducers
            downstream
                .emit(
                    reducer
                )
        }
    }
}
