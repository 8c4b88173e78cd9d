/*
 * Turns login-flow and game-launcher actions into web-view navigations, routing through
 * authorization when the user is not logged in. For a logged-in user and one of those three action
 * types, dispatchInContext sends a WEB_VIEW_NAVIGATION straight to the dispatcher. Otherwise it
 * builds that navigation from the target and wraps it in an authorization-required action from the
 * factory. When no page can be derived, it falls back to the shared AUTHORIZATION_REQUIRED action.
 * The fullScreen flag picks between the fullscreen and the regular web-view target in both paths.
 */
package login

import android.content.Context
import app.deeplink2.AuthorizationRequiredMapper as AuthorizationRequiredActionFactory
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import app.dispatch.ActionDispatcher
import app.dispatch.DefaultActionDispatcher
import auth.login.checks.LoggedOutChecker
import auth.login.checks.LoggedOutChecker as LoginChecker
import provider.ActionProvider
import app.uri.UriBuilder as UriWrapper

class WebViewActionHandler(
    loginChecker: LoginChecker,
    dispatcher: DefaultActionDispatcher,
    private val uriWrapper: UriWrapper,
    authorizationRequiredActionFactory: AuthorizationRequiredActionFactory,
    private val fullScreen: Boolean,
) : ActionDispatcher {
    private val loginChecker: LoggedOutChecker = loginChecker
    private val dispatcher: ActionDispatcher = dispatcher
    private val authorizationRequiredActionFactory: ActionProvider<ExposedAction, ExposedAction> =
        authorizationRequiredActionFactory

    override fun dispatch(action: ExposedAction) {
        super.dispatch(action)
    }

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        val startLoginFlowRequired = action.type == ActionType.START_LOGIN_FLOW_IF_REQUIRED ||
                action.type == ActionType.START_LOGIN_FLOW_IF_REQUIRED_WITHOUT_FULLSCREEN
        // When logged in, fullScreen embeds the whole action target after url=; the regular form
        // uses only the target's url query parameter.
        if ((startLoginFlowRequired ||
                    action.type == ActionType.GAME_LAUNCHER) &&
            !loginChecker.isLoggedOutOrUnavailable()
        ) {
            dispatcher.dispatchInContext(context, ExposedAction(ExposedAction.ExposedActionSpec().apply {
                target = if (fullScreen)
                    "whNative://webview/fullscreen?url=" + action.target
                else
                    "whNative://webview?url=" + uriWrapper.readQueryParameter(action.target, "url")
                type = ActionType.WEB_VIEW_NAVIGATION
            }))
            return
        }
        // Game launcher targets are opened as they are; login flows open the url or returnURL parameter.
        val navigateActionFromActionTarget = action.target?.run {
            // Every other type, including START_LOGIN_FLOW_IF_REQUIRED and types outside the
            // three, reads returnURL.
            val param = if (action.type == ActionType.GAME_LAUNCHER)
                this
            else if (action.type == ActionType.START_LOGIN_FLOW_IF_REQUIRED_WITHOUT_FULLSCREEN)
                uriWrapper.readQueryParameter(this, "url")
            else uriWrapper.readQueryParameter(this, "returnURL")
            param?.let {
                ExposedAction(ExposedAction.ExposedActionSpec().apply {
                    type = ActionType.WEB_VIEW_NAVIGATION
                    target =
                        (if (!fullScreen) "whNative://webview?url=" else "whNative://webview/fullscreen?url=") + it
                })
            }
        }
        // A null target or a missing parameter leaves no navigation, so the generic
        // authorization-required action is dispatched instead.
        val loginFlow = navigateActionFromActionTarget?.let {
            authorizationRequiredActionFactory.create(it)
        } ?: AuthorizationRequiredActionHolder.authorizationRequiredAction
        dispatcher.dispatchInContext(context, loginFlow)
    }
}
