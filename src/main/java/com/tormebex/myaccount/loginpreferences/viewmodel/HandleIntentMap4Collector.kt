/*
 * Turns each incoming SettingsAction.Reset into a SettingsReducer.SetPreferenceDetail that carries
 * the action's preferenceState.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsAction
import app.settings.SettingsReducer

@Suppress("UNCHECKED_CAST") class HandleIntentMap4Collector<T>(private val `$downstream`:FlowCollector<SettingsReducer.SetPreferenceDetail>) : FlowCollector<T> {
    override suspend fun emit(value:T) {
        // A value that is not a Reset throws ClassCastException.
        value as SettingsAction.Reset
        // The !! throws NullPointerException when a Reset arrives with a null preferenceState.
        `$downstream`.emit(SettingsReducer.SetPreferenceDetail((value.preferenceState!!)))
    }
}
