/*
 * Navigation action pairing the primary exposed action with a second one.
 */
package tabbar3

import com.tormebex.util.model.ExposedAction

data class TabBarItemSelectDeselectAction(
   override val primaryAction: ExposedAction,
   val secondaryAction: ExposedAction
) : NavigationAction
