/*
 * Exposes the upstream flow as a flow of EnableTabBarItemReducer: nothing runs until collect is
 * called, and each call subscribes upstream with a fresh mapping collector.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.EnableTabBarItemReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabBarViewModelHandleIntentInlinedMap4(
    private val upstream: TabBarViewModelHandleIntentFilterIsInstance4
) : Flow<EnableTabBarItemReducer> {
    override suspend fun collect(collector: FlowCollector<EnableTabBarItemReducer>) {
        upstream.collect(TabBarViewModelHandleIntentInlinedMap42(collector))
    }
}
