/*
 * Holds the tab bar items, their version number and a reset action.
 */
package tabbar

import com.tormebex.util.model.ExposedAction
import tabbar3.TabBarItem

data class TabBarViewConfiguration(
    val versionNumber: Int,
    val tabBarItems: List<TabBarItem>,
    val resetAction: ExposedAction
)
