package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import settings.SettingsResult

class RadioSettingsMapCollector<T>(
    private val downstream: FlowCollector<SettingsResult.SetRadioSettings>
) : FlowCollector<T> {

    /**
     * Every upstream value must be a non-null List, or the cast throws.
     */
    override suspend fun emit(value: T) {
        // The element type is fixed by the upstream flow; only the list itself is checked here.
        @Suppress("UNCHECKED_CAST")
        downstream.emit(SettingsResult.SetRadioSettings(value as List<Nothing>))
    }
}
