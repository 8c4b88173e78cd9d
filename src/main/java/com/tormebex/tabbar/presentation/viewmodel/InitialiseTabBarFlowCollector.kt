/*
 * Handles InitialiseTabBar by wiring up the view model's observers and then emitting one reducer
 * with the configured tab bar items. The two observer coroutines run in viewModelScope, and their
 * jobs are stored on the model as statusJob and intentJob.
 */
package com.tormebex.tabbar.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import tabbar.InitialiseTabBar
import app.tabbar.UpdateTabBarItemsReducer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class InitialiseTabBarFlowCollector(
    private val downstream: FlowCollector<UpdateTabBarItemsReducer>,
    private val model: TabBarViewModel,
) : FlowCollector<Any?> {
    // Starts the login, page hash and betslip observers, then emits the configured tab bar items.
    override suspend fun emit(value: Any?) {
        // The cast acts as an assertion: a non-InitialiseTabBar value throws before any observer
        // starts.
        value as InitialiseTabBar
        model.loginStatusObservable.observe(model)
        val job = model.viewModelScope.launch {
            observePageHashChange(model)
        }
        model.statusJob = job
        val job2 = model.viewModelScope.launch {
            observeBetslipStateChange(model)
        }
        model.intentJob = job2
        val reducer = UpdateTabBarItemsReducer(model.configRepository.getConfig().tabBarItems)
        // Applies the current login status once, before the items reducer is emitted.
        model.onLoginStatusChanged(model.loginStatusObservable.get())
        downstream.emit(reducer)
    }
}
