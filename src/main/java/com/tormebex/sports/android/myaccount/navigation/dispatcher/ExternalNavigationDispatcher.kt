/*
 * Converts URL actions into exposed actions and dispatches them: external URLs become native
 * navigate-external commands, and other URLs open in a web view. Before dispatch, a URL that
 * requires login is wrapped by the authorization factory whenever the current login status is
 * anything other than LOGGED_IN. Non-URL actions move on to the back-navigation dispatcher.
 */
package com.tormebex.sports.android.myaccount.navigation.dispatcher

import android.content.Context

import app.deeplink2.AuthorizationRequiredMapper
import app.dispatch.ActionDispatcher
import app.dispatch.DefaultActionDispatcher
import provider.ActionProvider
import observable.ObservableValue
import observable.Observable

import com.tormebex.login.model.LoginStatus
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

import analytics.MyAccountAnalytics
import navigation2.NavigableAction

class ExternalNavigationDispatcher(
    actionDispatcher: DefaultActionDispatcher,
    private val context: Context,
    authorizationWrappedActionFactory: AuthorizationRequiredMapper,
    loginStatusObservable: ObservableValue<LoginStatus>,
    myAccountAnalytics: MyAccountAnalytics,
    nextDispatcher: NavigateBackDispatcher?
) :
    BaseUserActionDispatcher<NavigableAction.UrlAction>(myAccountAnalytics, nextDispatcher) {
    private val actionDispatcher: ActionDispatcher = actionDispatcher
    private val authorizationWrappedActionFactory: ActionProvider<ExposedAction, ExposedAction> =
        authorizationWrappedActionFactory
    /**
     * Read on each handle call, so the check uses the login status at the moment of the tap.
     */
    private val loginStatusObservable: Observable<LoginStatus> = loginStatusObservable
    override fun canHandle(action: NavigableAction): Boolean {
        return action is NavigableAction.UrlAction
    }

    override fun handle(action: NavigableAction.UrlAction) {
        ExposedAction(
            ExposedAction.ExposedActionSpec().apply {
                if (action.external) {
                    type = ActionType.EXTERNAL_NAVIGATION
                    target = "whNative://navigateExternal?uri=${action.url}"
                } else {
                    type = ActionType.WEB_VIEW_NAVIGATION
                    target = action.url
                }
            }
        ).let {
            // Logged-out users need authorization first when the URL requires login
            if (loginStatusObservable.get() != LoginStatus.LOGGED_IN && action.loginRequired) {
                // The factory's result replaces the plain action, so only the wrapped action is
                // dispatched.
                authorizationWrappedActionFactory.create(it)
            } else {
                it
            }
        }.let { actionDispatcher.dispatchInContext(context, it) }
    }
}
