/*
 * Chains a HandleIntentFilter4Flow into HandleIntentMap2Collector, so collecting it emits one
 * SettingsReducer per upstream value, built by the given view model.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsReducer

class HandleIntentMap2Flow(private val `$receiver`:com.tormebex.myaccount.loginpreferences.viewmodel.HandleIntentFilter4Flow, private val `$this`:LoginPreferencesViewModel) : Flow<SettingsReducer> {
    override suspend fun collect(collector:FlowCollector<SettingsReducer>) {
        // Each collect call builds its own collector.
        `$receiver`.collect((HandleIntentMap2Collector(collector, `$this`)))
    }
}
