/*
 * Wraps the raw string as a NavigationTarget.Url, lets the target-navigation provider build the
 * action, then applies the optional post-processor; when no post-processor is supplied, the
 * unprocessed action is returned as is.
 */
package app.navigation.action

import provider.ActionProvider
import app.navigation.target.NavigationTarget
import com.tormebex.util.model.ExposedAction

class TargetNavigationActionMapper(
    private val targetNavigationActionFactory: ActionProvider<NavigationTarget.Url, ExposedAction>,
    private val actionPostProcessor: ActionProvider<ExposedAction, ExposedAction>?
) : ExposedActionMap {
    override fun createAction(fromObject: String): ExposedAction {
        val action = targetNavigationActionFactory.create(NavigationTarget.Url(fromObject))
        return actionPostProcessor?.create(action) ?: action
    }
}
