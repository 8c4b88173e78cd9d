/*
 * Turns each nullable radio button state from upstream into a SetRadio reducer, one for one and in
 * upstream order. collect installs a Collector that wraps each value and passes null through
 * unchanged, and it reads no other state.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import radio.RadioButtonState
import app.settings.SettingsReducer

class LoadCurrentPreferenceMap(
    private val upstream: kotlinx.coroutines.flow.Flow<RadioButtonState?>,
) : Flow<SettingsReducer.SetRadio> {
    override suspend fun collect(collector: FlowCollector<SettingsReducer.SetRadio>) {
        upstream.collect(Collector(collector))
    }

    class Collector(
        private val downstream: FlowCollector<SettingsReducer.SetRadio>,
    ) : FlowCollector<RadioButtonState?> {
        override suspend fun emit(value: RadioButtonState?) {
            downstream.emit(SettingsReducer.SetRadio(value))
        }
    }

}
