/*
 * Wraps the incoming string unchanged as the target of an EXTERNAL_NAVIGATION action, with no
 * parsing, encoding or authorization step.
 */
package app.navigation.action

import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

class ExternalNavigationActionMapper : ExposedActionMap {
    override fun createAction(fromObject: String): ExposedAction {
        return ExposedAction(ExposedAction.ExposedActionSpec().apply {
            type = ActionType.EXTERNAL_NAVIGATION
            target = fromObject
        })
    }
}
