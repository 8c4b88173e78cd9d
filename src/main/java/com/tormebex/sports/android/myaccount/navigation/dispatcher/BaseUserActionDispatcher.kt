/*
 * Base of a chain of responsibility: each dispatcher tests an action with canHandle, then either
 * logs its tap id and handles it or forwards it to its successor.
 */
package com.tormebex.sports.android.myaccount.navigation.dispatcher

import analytics.MyAccountAnalytics
import navigation2.NavigableAction

abstract class BaseUserActionDispatcher<T : NavigableAction>(
    val myAccountAnalytics: MyAccountAnalytics,
    val nextDispatcher: BaseUserActionDispatcher<*>?,
) {
    // Handles the action here when possible, otherwise passes it down the chain
    fun dispatch(action: NavigableAction) {
        if (canHandle(action)) {
            action.tapId?.let {
                myAccountAnalytics.onAccountTapped(it)
            }

            // The cast is unchecked, so canHandle must accept only instances of T.
            handle(action as T)
        } else {
            nextDispatcher?.dispatch(action)
        }
    }

    abstract fun canHandle(action: NavigableAction): Boolean
    abstract fun handle(action: T)
}
