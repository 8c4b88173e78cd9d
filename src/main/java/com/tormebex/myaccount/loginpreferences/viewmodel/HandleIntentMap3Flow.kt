/*
 * Chains a HandleIntentFilter5Flow into HandleIntentMap3Collector, so collecting it emits one
 * SettingsReducer.ResetRadio for each upstream value.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsReducer

class HandleIntentMap3Flow(private val `$receiver`:HandleIntentFilter5Flow) : Flow<SettingsReducer.ResetRadio> {
    override suspend fun collect(collector:FlowCollector<SettingsReducer.ResetRadio>) {
        `$receiver`.collect((HandleIntentMap3Collector(collector)))
    }
}
