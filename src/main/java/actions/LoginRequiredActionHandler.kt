/*
 * Gates targets that start with the login-required prefix. When the user is logged out or the
 * login state is unavailable, the authorization factory builds a replacement action. In all other
 * cases the target is rewrapped as a NATIVE_VIEW action. Either result then goes to the general
 * dispatcher, so this handler only rewrites actions and never opens screens itself.
 */
package actions

import android.content.Context
import app.auth.AuthorizationRequiredActionFactory
import app.dispatch.ActionDispatcher
import app.dispatch.DefaultActionDispatcher
import auth.login.checks.LoggedOutChecker
import auth.login.checks.LoginCheckerImpl as LoginStateChecker
import provider.ActionProvider
import app.routes.ProtectedActions
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

class LoginRequiredActionHandler(
        loginChecker: LoggedOutChecker,
        actionDispatcher: DefaultActionDispatcher,
        authorizationRequiredActionFactory: AuthorizationRequiredActionFactory
) : ActionDispatcher {

    private val loginChecker: LoginStateChecker = loginChecker
    private val actionDispatcher: ActionDispatcher = actionDispatcher
    private val authorizationRequiredActionFactory: ActionProvider<ExposedAction, ExposedAction> =
            authorizationRequiredActionFactory

    // Nothing to do without a context.
    override fun dispatch(action: ExposedAction) {
    }

    override fun dispatchInContext(context: Context, action: ExposedAction) = when {
        // The prefix test comes first, so the login state is only queried for protected targets.
        action.target.startsWith(ProtectedActions.loginRequired.target) && loginChecker.isLoggedOutOrUnavailable() ->
            authorizationRequiredActionFactory.provide(action)
        else -> ExposedAction(ExposedAction.ExposedActionSpec().apply {
            // The incoming action's type is discarded and only its target carries over.
            type = ActionType.NATIVE_VIEW
            target = action.target
        })
    }.let { actionDispatcher.dispatchInContext(context, it) }

}
