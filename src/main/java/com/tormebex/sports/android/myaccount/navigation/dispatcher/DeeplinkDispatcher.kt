/*
 * Turns any deep-link action's URI into an exposed action and runs it through the app-wide action
 * dispatcher in this dispatcher's context.
 */
package com.tormebex.sports.android.myaccount.navigation.dispatcher

import android.content.Context

import app.deeplink3.DeeplinkRouter
import app.dispatch.ActionDispatcher
import app.dispatch.DefaultActionDispatcher

import com.tormebex.util.model.ExposedAction

import analytics.MyAccountAnalytics
import com.tormebex.common.util.Converter
import navigation2.NavigableAction

class DeeplinkDispatcher(
    actionDispatcher: DefaultActionDispatcher,
    private val context: Context,
    deeplinkConverter: DeeplinkRouter,
    myAccountAnalytics: MyAccountAnalytics,
    nextDispatcher: ExternalNavigationDispatcher?
) :
    BaseUserActionDispatcher<NavigableAction.DeepLinkAction2>(
        myAccountAnalytics,
        nextDispatcher
    ) {
    /**
     * Constructor arguments are stored under narrower interface types, so only ActionDispatcher
     * and Converter operations are used here.
     */
    private val actionDispatcher: ActionDispatcher = actionDispatcher
    private val deeplinkConverter: Converter<String, ExposedAction> = deeplinkConverter

    override fun canHandle(action: NavigableAction): Boolean {
        return action is NavigableAction.DeepLinkAction2
    }

    override fun handle(action: NavigableAction.DeepLinkAction2) {
        // When the converter returns null for a URI, nothing runs and the action is not forwarded
        // down the chain.
        deeplinkConverter.convert(action.uri)?.let {
            actionDispatcher.dispatchInContext(context, it)
        }
    }
}
