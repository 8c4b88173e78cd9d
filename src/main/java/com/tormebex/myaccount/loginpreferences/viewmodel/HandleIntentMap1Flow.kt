/*
 * Chains a HandleIntentFilter2Flow into HandleIntentMap1Collector, so collecting it emits one
 * SettingsReducer per upstream value, built by the given view model.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsReducer

class HandleIntentMap1Flow(private val `$receiver`:com.tormebex.myaccount.loginpreferences.viewmodel.HandleIntentFilter2Flow, private val viewModel:LoginPreferencesViewModel) : Flow<SettingsReducer> {
    override suspend fun collect(collector:FlowCollector<SettingsReducer>) {
        // Each collect call builds its own collector.
        `$receiver`.collect((HandleIntentMap1Collector(collector, viewModel)))
    }
}
