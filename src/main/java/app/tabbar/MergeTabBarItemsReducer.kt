/*
 * Replaces the tab bar item list with the incoming items. Any incoming item that shares an id with
 * a current item keeps that item's badge count and enabled flag.
 */
package app.tabbar

import com.tormebex.core.arch.StateReducer
import tabbar3.TabBarItem
import tabbar3.TabBarState

class MergeTabBarItemsReducer(
    val tabBarItems: List<TabBarItem>
) : StateReducer<TabBarState> {
    override fun reduce(initialState: TabBarState): TabBarState {
        // Order and membership follow the incoming list. Current items with no incoming match are
        // dropped, and unmatched incoming items keep their own values. Example: current A has
        // badge 3 and incoming A has badge 0, which gives A with badge 3.
        val updateTabBarItems = tabBarItems
            .map { incomeTabBarItem ->
                val matchedCurrentState =
                    initialState.tabBarItems.find { it.id == incomeTabBarItem.id }

                matchedCurrentState?.let { tabBarItemState ->
                    incomeTabBarItem.copy(
                        badgeValue = tabBarItemState.badgeValue,
                        enabled = tabBarItemState.enabled
                    )
                } ?: incomeTabBarItem

            }
        return initialState.copy(
            tabBarItems = updateTabBarItems
        )
    }
}
