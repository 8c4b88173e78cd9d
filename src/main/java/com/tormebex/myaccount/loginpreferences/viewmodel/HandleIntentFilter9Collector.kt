/*
 * Passes on only SettingsAction.SelectPreference values to the downstream collector and drops
 * every other value without error.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsAction

@Suppress("UNCHECKED_CAST")
class HandleIntentFilter9Collector<T>(private val `$downstream`:FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value:T) {
        if (value is SettingsAction.SelectPreference) {
          // The cast does not change the value, which reaches downstream as it came.
          `$downstream`.emit((value as T))
        }
    }
}
