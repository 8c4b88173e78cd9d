/*
 * Emits a radio settings result that holds an empty list to the collector.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import settings.SettingsResult

internal suspend fun FlowCollector<Any?>.emitEmptyRadioSettings(e: Throwable?) {
    emit(SettingsResult.SetRadioSettings(emptyList()))
}
