/*
 * Narrows a SettingsAction flow to its Save actions: each collect runs upstream through a fresh
 * HandleIntentFilter3Collector, which drops everything else.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import app.settings.SettingsAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentFilter3(
    val upstream: Flow<SettingsAction>
) : Flow<SettingsAction.Save> {

    override suspend fun collect(collector: FlowCollector<SettingsAction.Save>) {
        upstream.collect(HandleIntentFilter3Collector(collector))
    }
}
