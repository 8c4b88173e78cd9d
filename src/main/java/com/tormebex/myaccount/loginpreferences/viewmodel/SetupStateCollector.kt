/*
 * Turns login setup states into view model intents: a completed state selects its preference and a
 * canceled state clears it, each keyed by the preference's string form.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import com.tormebex.core.arch.Event
import kotlinx.coroutines.flow.FlowCollector
import settings.preference.LoginSetupState
import app.settings.SettingsAction

class SetupStateCollector(
    val viewModel: LoginPreferencesViewModel
) : FlowCollector<LoginSetupState> {
    override suspend fun emit(value: LoginSetupState) {
        // Any other state maps to null and returns early, so processIntent is called only for
        // those two actions.
        val item: Event = when (value) {
            is LoginSetupState.Completed -> SettingsAction.SelectPreference(value.preference.toString())
            is LoginSetupState.Canceled -> SettingsAction.ClearPreference(value.preference.toString())
            else -> null
        } ?: return

        viewModel.processIntent(item)
    }
}
