/*
 * Each collect() call collects the source again through a filtering collector and yields only the
 * Load intents; nothing is buffered or shared between collectors.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import com.tormebex.core.arch.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsAction.Load as LoadLoginPreferences

// Passes on only the LoadLoginPreferences intents of the source flow
class LoadLoginPreferencesFlow(private val source: Flow<Event>) : Flow<LoadLoginPreferences> {

    override suspend fun collect(collector: FlowCollector<LoadLoginPreferences>) {
        source.collect(LoadLoginPreferencesFlowCollector(collector))
    }
}
