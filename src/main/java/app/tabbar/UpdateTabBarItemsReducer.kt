/*
 * Replaces the tab bar items wholesale. Unlike the merge reducer, it does not keep the current
 * badge counts or enabled flags.
 */
package app.tabbar

import com.tormebex.core.arch.StateReducer
import tabbar3.TabBarItem
import tabbar3.TabBarState

class UpdateTabBarItemsReducer(
    val tabBarItems: List<TabBarItem>
) : StateReducer<TabBarState> {
    override fun reduce(initialState: TabBarState): TabBarState {
        return initialState.copy(
            tabBarItems = tabBarItems
        )
    }
}
