/*
 * Event carrying a possibly null tab bar item and whether its action should be handled.
 */
package app.tabbar

import com.tormebex.core.arch.Event
import tabbar3.TabBarItem

data class ChangeTabBarItem(
    val tabBarItem: TabBarItem?,
    val handleAction: Boolean
) : Event
