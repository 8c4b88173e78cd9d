/*
 * Maps each upstream value to an EnableTabBarItemReducer that carries the action's tabBarItemId,
 * then forwards it to the downstream collector.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.EnableTabBarItem
import app.tabbar.EnableTabBarItemReducer
import kotlinx.coroutines.flow.FlowCollector

internal class TabBarViewModelHandleIntentInlinedMap42<T>(
    private val collector: FlowCollector<EnableTabBarItemReducer>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for anything but an EnableTabBarItem, so upstream
        // must deliver only that type.
        val action = value as EnableTabBarItem
        val enableTabBarItemReducer = EnableTabBarItemReducer(action.tabBarItemId)
        collector.emit(enableTabBarItemReducer)
    }
}
