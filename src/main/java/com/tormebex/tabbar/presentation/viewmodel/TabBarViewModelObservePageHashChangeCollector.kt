/*
 * Handles each page hash: converts it to a tab bar item id, finds the first item with that id in
 * the current tab bar state, and dispatches ChangeTabBarItem with that item and false.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.ChangeTabBarItem
import kotlinx.coroutines.flow.FlowCollector
import tabbar3.TabBarItem

internal class TabBarViewModelObservePageHashChangeCollector<T>(
    private val viewModel: TabBarViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pageHash = value as String
        val tabBarItemId = viewModel.pageHashToTabBarItemConverter.convert(pageHash)
        // The state value is read at emission time, so the lookup sees the items present right
        // now.
        val tabBarItems = viewModel.tabBarState.value.tabBarItems
        var matchingItem: TabBarItem? = null
        val iterator = tabBarItems.iterator()
        // first item whose id matches the converted page hash, or null
        while (true) {
            if (iterator.hasNext().not()) {
                break
            } else {
                val element = iterator.next()
                val id = element.id
                if (id == tabBarItemId) {
                    matchingItem = element
                    break
                }
            }
        }
        // If no id matches, for example when the items list is empty or the converted id is absent
        // from it, null is dispatched as the item.
        val tabBarItem = matchingItem
        viewModel.dispatch(ChangeTabBarItem(tabBarItem, false))
    }
}
