/*
 * Turns each incoming SettingsAction.Refresh into the constant SettingsReducer.ResetRadio and uses
 * none of the action's contents.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsAction
import app.settings.SettingsReducer

@Suppress("UNCHECKED_CAST")
class HandleIntentMap3Collector<T>(private val `$downstream`:FlowCollector<SettingsReducer.ResetRadio>) : FlowCollector<T> {
    override suspend fun emit(value:T) {
        // The cast only checks the type: a value that is not a Refresh throws ClassCastException.
        value as SettingsAction.Refresh
        `$downstream`.emit((SettingsReducer.ResetRadio))
    }
}
