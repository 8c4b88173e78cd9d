/*
 * Narrows a SettingsAction flow to Load actions: each collect runs upstream through a fresh
 * HandleIntentFilter7Collector, which drops everything else.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import app.settings.SettingsAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentFilter7(
    val upstream: Flow<SettingsAction>
) : Flow<SettingsAction.Load> {

    override suspend fun collect(collector: FlowCollector<SettingsAction.Load>) {
        upstream.collect(HandleIntentFilter7Collector(collector))
    }
}
