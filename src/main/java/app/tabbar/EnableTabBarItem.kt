/*
 * Event naming, by id, the tab bar item to enable.
 */
package app.tabbar

import com.tormebex.core.arch.Event

data class EnableTabBarItem(val tabBarItemId: String) : Event
