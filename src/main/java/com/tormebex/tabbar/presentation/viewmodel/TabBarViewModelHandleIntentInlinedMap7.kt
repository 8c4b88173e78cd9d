/*
 * Exposes the upstream flow as a flow of UpdateBetBadgesReducer: each collect call subscribes
 * upstream through a TabBarViewModelHandleIntentInlinedMap72 mapping collector.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.UpdateBetBadgesReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabBarViewModelHandleIntentInlinedMap7(
    private val upstream: TabBarViewModelHandleIntentFilterIsInstance7
) : Flow<UpdateBetBadgesReducer> {
    override suspend fun collect(collector: FlowCollector<UpdateBetBadgesReducer>) {
        upstream.collect(TabBarViewModelHandleIntentInlinedMap72(collector))
    }
}
