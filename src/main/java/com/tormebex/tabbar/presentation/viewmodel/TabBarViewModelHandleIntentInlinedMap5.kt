/*
 * Exposes the upstream flow as a flow of HideMyBetsBadgeReducer: each collect call subscribes
 * upstream through a TabBarViewModelHandleIntentInlinedMap52 mapping collector.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.HideMyBetsBadgeReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabBarViewModelHandleIntentInlinedMap5(
    private val upstream: TabBarViewModelHandleIntentFilterIsInstance5
) : Flow<HideMyBetsBadgeReducer> {
    override suspend fun collect(collector: FlowCollector<HideMyBetsBadgeReducer>) {
        upstream.collect(TabBarViewModelHandleIntentInlinedMap52(collector))
    }
}
