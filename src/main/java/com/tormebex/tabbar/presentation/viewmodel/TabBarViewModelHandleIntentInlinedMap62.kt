/*
 * For each upstream TabBarAction, emits a ChangeTabBarItemReducer built from the exposedAction of
 * the configuration current at that moment, with null as its second argument.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.ChangeTabBarItemReducer
import store.TabBarAction
import kotlinx.coroutines.flow.FlowCollector

internal class TabBarViewModelHandleIntentInlinedMap62<T>(
    private val collector: FlowCollector<ChangeTabBarItemReducer>,
    private val viewModel: TabBarViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val action = value as TabBarAction
        // currentConfig() runs per value, so a configuration change between emissions shows up in
        // the later reducers.
        val changeTabBarItemReducer = ChangeTabBarItemReducer(viewModel.configRepository.currentConfig().exposedAction, null)
        collector.emit(changeTabBarItemReducer)
    }
}
