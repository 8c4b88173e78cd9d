/*
 * Exposes the upstream flow as a flow of ChangeTabBarItemReducer: each collect call subscribes
 * upstream with a TabBarViewModelHandleIntentInlinedMap62, which reads the view model's
 * configuration once per value.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.ChangeTabBarItemReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabBarViewModelHandleIntentInlinedMap6(
    private val upstream: TabBarViewModelHandleIntentFilterIsInstance6,
    private val viewModel: TabBarViewModel
) : Flow<ChangeTabBarItemReducer> {
    override suspend fun collect(collector: FlowCollector<ChangeTabBarItemReducer>) {
        upstream.collect(TabBarViewModelHandleIntentInlinedMap62(collector, viewModel))
    }
}
