/*
 * Emits a radio result carrying null, so the collector gets an explicit no-radio value.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import settings.SettingsResult

internal suspend fun FlowCollector<Any?>.emitNoRadio(e: Throwable?) {
    emit(SettingsResult.SetRadio(null))
}
