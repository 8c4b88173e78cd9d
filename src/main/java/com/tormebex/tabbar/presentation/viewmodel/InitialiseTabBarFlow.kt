/*
 * Adapts an upstream event flow into a flow of UpdateTabBarItemsReducer. Each collection creates a
 * new InitialiseTabBarFlowCollector bound to the same view model.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.UpdateTabBarItemsReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitialiseTabBarFlow(
    private val upstream: Flow<Any?>,
    private val model: TabBarViewModel,
) : Flow<UpdateTabBarItemsReducer> {
    override suspend fun collect(collector: FlowCollector<UpdateTabBarItemsReducer>) {
        upstream.collect(InitialiseTabBarFlowCollector(collector, model))
    }
}
