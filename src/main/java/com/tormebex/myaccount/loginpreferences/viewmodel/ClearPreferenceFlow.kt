package com.tormebex.myaccount.loginpreferences.viewmodel

import com.tormebex.core.arch.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsAction.ClearPreference

// Passes on only the ClearPreference intents of the source flow
class ClearPreferenceFlow(private val source: Flow<Event>) : Flow<ClearPreference> {

    /**
     * Each collect subscribes to source afresh. Matching events reach collector in their original
     * order.
     */
    override suspend fun collect(collector: FlowCollector<ClearPreference>) {
        source.collect(ClearPreferenceFlowCollector(collector))
    }
}
