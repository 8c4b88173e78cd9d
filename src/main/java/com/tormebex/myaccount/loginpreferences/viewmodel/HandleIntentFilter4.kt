/*
 * Turns a SettingsAction flow into a flow of UpdatePreference actions; every collect call collects
 * upstream through a new HandleIntentFilter4Collector that discards other actions.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import app.settings.SettingsAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentFilter4(
    val upstream: Flow<SettingsAction>
) : Flow<SettingsAction.UpdatePreference> {

    override suspend fun collect(collector: FlowCollector<SettingsAction.UpdatePreference>) {
        upstream.collect(HandleIntentFilter4Collector(collector))
    }
}
