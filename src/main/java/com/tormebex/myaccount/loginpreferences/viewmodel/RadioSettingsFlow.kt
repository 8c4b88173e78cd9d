/*
 * Exposes an untyped upstream flow as a flow of radio settings results; each collection subscribes
 * to the upstream and relays every value through RadioSettingsMapCollector, which casts it to a
 * list.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.SettingsResult

class RadioSettingsFlow(
    private val upstream: Flow<Any?>
) : Flow<SettingsResult.SetRadioSettings> {

    override suspend fun collect(collector: FlowCollector<SettingsResult.SetRadioSettings>) {
        upstream.collect(RadioSettingsMapCollector(collector))
    }
}
