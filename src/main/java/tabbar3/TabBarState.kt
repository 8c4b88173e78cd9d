/*
 * Tab bar view state: items, empty by default, and the last clicked item or null.
 */
package tabbar3

import com.tormebex.core.arch.ViewState

data class TabBarState(
    val tabBarItems: List<TabBarItem> = listOf(),
    val lastClicked: TabBarItem? = null
) : ViewState
