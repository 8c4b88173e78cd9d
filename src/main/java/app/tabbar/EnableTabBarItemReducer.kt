/*
 * Sets enabled to true on each tab bar item whose id equals the given id. Order and all other
 * items are kept.
 */
package app.tabbar

import com.tormebex.core.arch.StateReducer
import tabbar3.TabBarState

class EnableTabBarItemReducer(val id: String) : StateReducer<TabBarState> {
    override fun reduce(initialState: TabBarState): TabBarState {
        // If no item matches the id, the new list holds the same items as before.
        val items = initialState.tabBarItems.map { item ->
            when (item.id) {
                id -> item.copy(
                    enabled = true
                )
                else -> item
            }
        }
        return initialState.copy(
            tabBarItems = items
        )
    }
}
