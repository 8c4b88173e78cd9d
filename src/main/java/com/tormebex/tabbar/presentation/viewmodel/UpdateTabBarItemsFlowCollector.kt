/*
 * Converts each UpdateTabBarItems event into a MergeTabBarItemsReducer holding the same item list.
 * Any other value type fails the cast with ClassCastException.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.MergeTabBarItemsReducer
import app.tabbar.UpdateTabBarItems
import kotlinx.coroutines.flow.FlowCollector

class UpdateTabBarItemsFlowCollector(private val downstream: FlowCollector<MergeTabBarItemsReducer>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(MergeTabBarItemsReducer((value as UpdateTabBarItems).tabBarItems))
    }
}
