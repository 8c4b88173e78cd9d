package com.tormebex.myaccount.loginpreferences.viewmodel

import com.tormebex.core.arch.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsAction.UpdateItem

// Passes on only the UpdateItem intents of the source flow
class UpdateItemFlow(private val source: Flow<Event>) : Flow<UpdateItem> {

    /**
     * Each collect subscribes to source afresh, keeping the original event order.
     */
    override suspend fun collect(collector: FlowCollector<UpdateItem>) {
        source.collect(UpdateItemFlowCollector(collector))
    }
}
