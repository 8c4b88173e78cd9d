/*
 * Chains a HandleIntentFilter6Flow into HandleIntentMap4Collector, so collecting it emits one
 * SettingsReducer.SetPreferenceDetail for each upstream value.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsReducer

class HandleIntentMap4Flow(private val `$receiver`:HandleIntentFilter6Flow) : Flow<SettingsReducer.SetPreferenceDetail> {
    override suspend fun collect(collector:FlowCollector<SettingsReducer.SetPreferenceDetail>) {
        `$receiver`.collect((HandleIntentMap4Collector(collector)))
    }
}
