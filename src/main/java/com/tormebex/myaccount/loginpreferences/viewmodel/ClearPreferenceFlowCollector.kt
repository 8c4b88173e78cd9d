/*
 * Forwards only ClearPreference events from a stream of events to a typed collector; any other
 * event returns at once, emitting nothing downstream.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import com.tormebex.core.arch.Event
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsAction.ClearPreference

class ClearPreferenceFlowCollector(private val collector: FlowCollector<ClearPreference>) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {

        if (value !is ClearPreference) {
            return
        }

        collector.emit(value)
    }
}
