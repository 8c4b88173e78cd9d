/*
 * Turns each ChangeTabBarItem event into a ChangeTabBarItemReducer that carries the item and, when
 * the event requests it, an action resolved from the view model.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.ChangeTabBarItem
import app.tabbar.ChangeTabBarItemReducer
import com.tormebex.util.model.ExposedAction
import kotlinx.coroutines.flow.FlowCollector

class ChangeTabBarItemFlowCollector(
    private val downstream: FlowCollector<ChangeTabBarItemReducer>,
    private val model: TabBarViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast is unchecked, so any value other than a ChangeTabBarItem throws
        // ClassCastException.
        val item = (value as ChangeTabBarItem).tabBarItem
        var action: ExposedAction? = null
        if (value.handleAction) {
            val selector = model.tabBarItemActionSelector
            // The action depends on both the item and the last click type stored in the current
            // state.
            val type = model.state.value.lastClicked
            action = selector.resolve(item, type)
        }
        downstream.emit(ChangeTabBarItemReducer(action, item))
    }
}
