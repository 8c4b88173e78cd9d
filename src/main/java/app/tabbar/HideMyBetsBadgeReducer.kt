/*
 * Sets the badge to 0 and enabled to false on every tab bar item whose id is the MYBETS value. All
 * other items and state fields stay unchanged.
 */
package app.tabbar

import com.tormebex.core.arch.StateReducer
import com.tormebex.tabbar.presentation.model.TabBarItemId
import tabbar3.TabBarState

object HideMyBetsBadgeReducer : StateReducer<TabBarState> {
    override fun reduce(initialState: TabBarState): TabBarState {
        // A one-element list lets the when branch match with in.
        val myBetsId = listOf(TabBarItemId.MYBETS.value)
        val items = initialState.tabBarItems.map { item ->
            when (item.id) {
                in myBetsId -> item.copy(
                    badgeValue = 0,
                    enabled = false
                )
                else -> item
            }
        }
        return initialState.copy(
            tabBarItems = items
        )
    }
}
