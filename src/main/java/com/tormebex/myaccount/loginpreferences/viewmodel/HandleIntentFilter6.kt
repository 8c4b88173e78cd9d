/*
 * Narrows a SettingsAction flow to Reset actions; nothing runs until collect, which feeds upstream
 * through a fresh HandleIntentFilter6Collector dropping other actions.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import app.settings.SettingsAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentFilter6(
    val upstream: Flow<SettingsAction>
) : Flow<SettingsAction.Reset> {

    override suspend fun collect(collector: FlowCollector<SettingsAction.Reset>) {
        upstream.collect(HandleIntentFilter6Collector(collector))
    }
}
