/*
 * Decorates another mapper: the injected open-TV mapper builds the action from the string, and
 * that action is then passed through the authorization-required provider, whose result is
 * returned.
 */
package app.navigation.action

import provider.ActionProvider
import com.tormebex.util.model.ExposedAction

class OpenTvActionMapper(
    private val authorizationRequiredActionFactory: ActionProvider<ExposedAction, ExposedAction>,
    private val openTvActionFactory: ExposedActionMap
) : ExposedActionMap {
    override fun createAction(fromObject: String): ExposedAction {
        return authorizationRequiredActionFactory.create(
            openTvActionFactory.createAction(fromObject)
        )
    }
}
