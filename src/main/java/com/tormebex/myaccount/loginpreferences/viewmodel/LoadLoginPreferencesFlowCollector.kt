/*
 * Forwards only Load events to the wrapped typed collector and drops all others; the type check
 * smart-casts value so it fits the narrower collector.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import com.tormebex.core.arch.Event
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsAction.Load as LoadLoginPreferences

class LoadLoginPreferencesFlowCollector(private val collector: FlowCollector<LoadLoginPreferences>) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {

        if (value !is LoadLoginPreferences) {
            return
        }

        collector.emit(value)
    }
}
