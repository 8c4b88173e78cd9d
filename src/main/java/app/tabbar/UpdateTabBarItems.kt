/*
 * Event carrying a full replacement list of tab bar items.
 */
package app.tabbar

import com.tormebex.core.arch.Event
import tabbar3.TabBarItem

data class UpdateTabBarItems(
    val tabBarItems: List<TabBarItem>
) : Event
