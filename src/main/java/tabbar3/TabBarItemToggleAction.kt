/*
 * Navigation action that carries only its primary exposed action.
 */
package tabbar3

import com.tormebex.util.model.ExposedAction

data class TabBarItemToggleAction(
    override val primaryAction: ExposedAction,
) : NavigationAction
