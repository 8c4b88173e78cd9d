/*
 * Stores the given tab bar item, null included, as lastClicked. Every other field of the state
 * stays as it was.
 */
package app.tabbar

import com.tormebex.core.arch.StateReducer
import com.tormebex.util.model.ExposedAction
import tabbar3.TabBarItem
import tabbar3.TabBarState

class ChangeTabBarItemReducer(
    val exposedAction: ExposedAction?,
    val tabBarItem: TabBarItem?,
) : StateReducer<TabBarState> {
    override fun reduce(initialState: TabBarState): TabBarState {
        return initialState.copy(
            lastClicked = tabBarItem
        )
    }
}
