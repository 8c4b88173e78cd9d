/*
 * Exposes the upstream flow as a flow of ChangeTabBarItemReducer: each collect call subscribes
 * upstream again, passing a TabBarViewModelHandleIntentInlinedMap32 built from the caller's
 * collector and the view model.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.ChangeTabBarItemReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabBarViewModelHandleIntentInlinedMap3 (
    private val upstream: TabBarViewModelHandleIntentFilterIsInstance3,
    private val viewModel: TabBarViewModel
) : Flow<ChangeTabBarItemReducer> {
    override suspend fun collect(collector: FlowCollector<ChangeTabBarItemReducer>) {
        upstream.collect(TabBarViewModelHandleIntentInlinedMap32(collector, viewModel))
    }
}
