/*
 * Narrows a SettingsAction flow to Refresh actions; nothing runs until collect, which feeds
 * upstream through a fresh HandleIntentFilter5Collector dropping other actions.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import app.settings.SettingsAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentFilter5(
    val upstream: Flow<SettingsAction>
) : Flow<SettingsAction.Refresh> {

    override suspend fun collect(collector: FlowCollector<SettingsAction.Refresh>) {
        upstream.collect(HandleIntentFilter5Collector(collector))
    }
}
