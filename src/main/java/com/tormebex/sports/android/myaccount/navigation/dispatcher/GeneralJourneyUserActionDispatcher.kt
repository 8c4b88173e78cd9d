/*
 * Last link of the chain, accepting every journey action, so any dispatcher that matches a
 * specific journey id must come earlier. It navigates to the route named by the journey id's value
 * when the graph has that destination, and reports the store finder to analytics first.
 */
package com.tormebex.sports.android.myaccount.navigation.dispatcher

import androidx.navigation.NavHostController

import com.tormebex.myaccount.arch.model.JourneyId
import com.tormebex.obroren.analytics.ObroRenSource

import analytics.MyAccountAnalytics
import navigation2.NavigableAction
import alradex.ObroRenAnalyticsHolder

class GeneralJourneyUserActionDispatcher(
    private val navHostController: NavHostController,
    private val userActionDispatcherCallback: ObroRenAnalyticsHolder,
    myAccountAnalytics: MyAccountAnalytics
) :
    BaseUserActionDispatcher<NavigableAction.JourneyAction>(myAccountAnalytics, null) {
    override fun canHandle(action: NavigableAction): Boolean {
        return action is NavigableAction.JourneyAction
    }

    override fun handle(action: NavigableAction.JourneyAction) {
        navigateToJourneyWithDefaultFallback(action)
    }

    private fun navigateToJourneyWithDefaultFallback(action: NavigableAction.JourneyAction) {
        // Runs when the journey's route has no destination in the navigation graph
        val fallback: () -> Unit = { action.id.value }
        // Looks up the route string in the graph; a null result means navigate is never called.
        navHostController.findDestination(action.id.value).let {
            if (it != null) {
                if (action.id == JourneyId.FIND_STORE) {
                    userActionDispatcherCallback.obroRenAnalytics.trackStoreFinderAppeared(ObroRenSource.MY_ACCOUNT)
                }
                navHostController.navigate(action.id.value)
            } else {
                fallback()
            }
        }
    }
}
