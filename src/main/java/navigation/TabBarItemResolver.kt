package navigation

import com.tormebex.util.model.ExposedAction
import tabbar3.TabBarItem

/**
 * Picks the action to run when a tab bar item is tapped, given the item tapped before it.
 */
interface TabBarItemResolver {
    fun resolveExposedAction(currentTabBarItem: TabBarItem?, previousTabBarItem: TabBarItem?): ExposedAction?
}
