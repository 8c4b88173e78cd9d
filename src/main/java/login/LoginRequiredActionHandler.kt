/*
 * Opens a deep link that needs a signed-in user, or starts authentication first. launchAction
 * takes the link from the target's url parameter, or else from a normalized js parameter, and
 * converts it to an ExposedAction. When the user is logged in, that action is dispatched right
 * away. Otherwise the strategy from the auth provider receives it, possibly null, together with
 * the stored login preferences.
 */
package login

import android.content.Context
import auth.login.AuthRequest
import auth.login.PrefSpecs
import app.login.config.AuthProvider
import app.login.config.PrefSwitchingAuthProvider
import com.tormebex.repo.ValueRepository
import com.tormebex.util.model.ExposedAction
import com.tormebex.common.util.Converter
import solmevio.UrlActionResolver as ActionConverter
import app.dispatch.ActionDispatcher
import dispatch.BaseActionHandler
import app.dispatch.DefaultActionDispatcher
import auth.login.checks.LoggedOutChecker
import auth.login.checks.LoggedOutChecker as LoginChecker
import app.uri.UriBuilder as UriWrapper

class LoginRequiredActionHandler(
    uriWrapper: UriWrapper,
    dynamicActionDispatcher: DefaultActionDispatcher,
    loginChecker: LoginChecker,
    actionConverter: ActionConverter,
    authProvider: PrefSwitchingAuthProvider,
    private val loginPreferenceRepository: ValueRepository<PrefSpecs>
) : BaseActionHandler(uriWrapper) {
    private val dynamicActionDispatcher: ActionDispatcher = dynamicActionDispatcher
    private val loginChecker: LoggedOutChecker = loginChecker
    private val actionConverter: Converter<String, ExposedAction> = actionConverter
    private val authProvider: AuthProvider = authProvider

    companion object {
        private val TAG = LoginRequiredActionHandler::class.java.simpleName
    }

    override fun handleAction(action: ExposedAction) {
    }

    override fun launchAction(context: Context, action: ExposedAction) {
        val loggedOut = loginChecker.isLoggedOutOrUnavailable()
        // The url parameter wins and is used as is. The js fallback is normalized and, while
        // logged out, also gets authRequired=true added: js=X yields normalizeJs(X) with
        // authRequired=true. With neither parameter present, deepLink stays null.
        val deepLink = uriWrapper.readQueryParameter(action.target, "url") ?: uriWrapper.readQueryParameter(action.target, "js")?.let {
            val normalizeJs = uriWrapper.normalizeJsQuery(it)
            if (loggedOut) uriWrapper.withQueryParameter(normalizeJs, "authRequired", "true") else normalizeJs
        }
        val actionToLaunch = deepLink?.let { actionConverter.convert(it) }
        // A logged-in user whose link is missing also goes to authentication, with a null
        // follow-up action.
        if (!loggedOut && actionToLaunch != null) {
            dynamicActionDispatcher.dispatchInContext(context, actionToLaunch)
        } else {
            authProvider.createStrategy(context)
                .authenticate(AuthRequest(loginPreferenceRepository.get(), actionToLaunch, null))
        }
    }
}
