/*
 * Passes only SettingsAction.Refresh values to the wrapped collector and silently drops every
 * other value, including null; the cast to T is unchecked.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import app.settings.SettingsAction
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentFilter5Collector<T>(
    val downstream: FlowCollector<T>
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (value is SettingsAction.Refresh) downstream.emit(value as T)
    }
}
