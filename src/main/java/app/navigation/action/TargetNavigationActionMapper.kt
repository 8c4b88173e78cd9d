package app.navigation.action

import app.action.ActionProvider
import app.navigation.target.NavigationTarget
import com.tormebex.util.model.ExposedAction

class TargetNavigationActionMapper(
    private val targetNavigationActionFactory: ActionProvider<NavigationTarget.Url, ExposedAction>,
    private val actionPostProcessor: ActionProvider<ExposedAction, ExposedAction>?
) : ExposedActionMap {
    /**
     * The whole input string is taken as the URL, with no query parameter read. Post-processing is
     * optional.
     */
    override fun createAction(fromObject: String): ExposedAction {
        val action = targetNavigationActionFactory.createAction(NavigationTarget.Url(fromObject))
        return actionPostProcessor?.createAction(action) ?: action
    }
}
