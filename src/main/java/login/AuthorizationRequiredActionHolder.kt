/*
 * Holds one shared AUTHORIZATION_REQUIRED action, built on first use, which WebViewActionHandler
 * dispatches when it cannot derive a page.
 */
package login

import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

object AuthorizationRequiredActionHolder {
    val authorizationRequiredAction: ExposedAction =
        ExposedAction(ExposedAction.ExposedActionSpec().apply {
            type = ActionType.AUTHORIZATION_REQUIRED
            target = "whNative://authorizationRequired"
        })
}
