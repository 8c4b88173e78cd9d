/*
 * Maps an upstream event flow to MergeTabBarItemsReducer values, using a new
 * UpdateTabBarItemsFlowCollector for each collection.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.MergeTabBarItemsReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateTabBarItemsFlow(private val upstream: Flow<Any?>) : Flow<MergeTabBarItemsReducer> {
    override suspend fun collect(collector: FlowCollector<MergeTabBarItemsReducer>) {
        upstream.collect(UpdateTabBarItemsFlowCollector(collector))
    }
}
