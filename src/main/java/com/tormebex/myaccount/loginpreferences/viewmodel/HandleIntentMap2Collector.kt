/*
 * Maps each incoming value to a SettingsReducer by calling the view model's mapInteractionResult
 * with the preference's id and PreferenceChangeConfirmation.PreferenceUpdate.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsAction
import app.settings.SettingsReducer
import settings.preference.PreferenceChangeConfirmation

@Suppress("UNCHECKED_CAST")
class HandleIntentMap2Collector<T>(private val `$downstream`:FlowCollector<SettingsReducer>, private val `$receiver`:com.tormebex.myaccount.loginpreferences.viewmodel.LoginPreferencesViewModel) : FlowCollector<T> {
    override suspend fun emit(value:T) {
        // A value that is not a SettingsAction.UpdatePreference throws ClassCastException here, so
        // the upstream flow has to pass only UpdatePreference actions.
        `$downstream`.emit((`$receiver`.mapInteractionResult(((value as SettingsAction.UpdatePreference).preferenceState.id), PreferenceChangeConfirmation.PreferenceUpdate)))
    }
}
