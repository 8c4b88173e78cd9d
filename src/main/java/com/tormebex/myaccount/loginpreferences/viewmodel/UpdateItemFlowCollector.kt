/*
 * Forwards only UpdateItem events to the wrapped collector and returns without emitting for any
 * other event.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import com.tormebex.core.arch.Event
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsAction.UpdateItem

class UpdateItemFlowCollector(private val collector: FlowCollector<UpdateItem>) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {

        if (value !is UpdateItem) {
            return
        }

        collector.emit(value)
    }
}
