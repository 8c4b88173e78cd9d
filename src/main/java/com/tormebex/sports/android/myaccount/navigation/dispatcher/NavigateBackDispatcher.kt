/*
 * Pops the top destination off the navigation back stack when a journey action has the BACK id;
 * anything else is forwarded to the app settings dispatcher.
 */
package com.tormebex.sports.android.myaccount.navigation.dispatcher

import androidx.navigation.NavHostController

import com.tormebex.myaccount.arch.model.JourneyId

import analytics.MyAccountAnalytics
import navigation2.NavigableAction

class NavigateBackDispatcher(
    private val navHostController: NavHostController,
    myAccountAnalytics: MyAccountAnalytics,
    nextDispatcher: AppSettingsDispatcher?
) :
    BaseUserActionDispatcher<NavigableAction.JourneyAction>(myAccountAnalytics, nextDispatcher) {
    override fun canHandle(action: NavigableAction): Boolean {
        return action is NavigableAction.JourneyAction && action.id == JourneyId.BACK
    }

    override fun handle(action: NavigableAction.JourneyAction) {
        // If nothing can be popped, popBackStack returns false and that result is ignored.
        navHostController.popBackStack()
    }
}
