/*
 * Picks the ExposedAction for a tab bar item: null without a current item, primaryAction for
 * toggle items, and for select/deselect items a choice based on the tab that the page hash
 * currently maps to.
 */
package navigation

import com.tormebex.util.model.ExposedAction
import app.state.StateSource
import tabbar2.TabRouteMapper
import tabbar3.TabBarItem
import tabbar3.TabBarItemSelectDeselectAction
import tabbar3.TabBarItemToggleAction

internal class ExposedActionResolver(
    private val pageHashProvider: StateSource<String>,
    private val pageHashToTabBarItemConverter: TabRouteMapper,
) : TabBarItemResolver {

    override fun resolveExposedAction(
        currentTabBarItem: TabBarItem?,
        previousTabBarItem: TabBarItem?
    ): ExposedAction? = currentTabBarItem?.let { item ->
        when (val action = item.action) {
            is TabBarItemToggleAction -> action.primaryAction
            is TabBarItemSelectDeselectAction -> {
                val tabBarItemId = pageHashToTabBarItemConverter.convert(pageHashProvider.stateFlow().value)
                // Order matters: if the page already shows this tab, secondaryAction wins even
                // when the previous item differs.
                val primaryAction = when {
                    currentTabBarItem.id == tabBarItemId -> action.secondaryAction
                    previousTabBarItem != currentTabBarItem -> action.primaryAction
                    previousTabBarItem == currentTabBarItem -> action.secondaryAction
                    else -> null
                }
                primaryAction
            }
            else -> null
        }
    }
}
