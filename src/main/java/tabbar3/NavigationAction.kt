package tabbar3

import com.tormebex.util.model.ExposedAction

/**
 * What a tab bar item does when tapped; primaryAction is the action of the first tap.
 */
interface NavigationAction {
    val primaryAction: ExposedAction
}
