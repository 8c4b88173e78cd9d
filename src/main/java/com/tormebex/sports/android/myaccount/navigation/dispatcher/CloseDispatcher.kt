/*
 * Ends the hosting screen when a journey action carries the CLOSE id, by calling the
 * finishActivity callback given at construction; other actions go on to the general journey
 * dispatcher.
 */
package com.tormebex.sports.android.myaccount.navigation.dispatcher

import com.tormebex.myaccount.arch.model.JourneyId

import analytics.MyAccountAnalytics
import navigation2.NavigableAction

class CloseDispatcher(
    private val finishActivity: () -> Unit,
    myAccountAnalytics: MyAccountAnalytics,
    nextDispatcher: GeneralJourneyUserActionDispatcher?
) :
    BaseUserActionDispatcher<NavigableAction.JourneyAction>(myAccountAnalytics, nextDispatcher) {
    override fun canHandle(action: NavigableAction): Boolean {
        return action is NavigableAction.JourneyAction && action.id == JourneyId.CLOSE
    }

    override fun handle(action: NavigableAction.JourneyAction) {
        finishActivity()
    }
}
