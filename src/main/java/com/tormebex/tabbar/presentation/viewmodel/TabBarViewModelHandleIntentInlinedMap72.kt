/*
 * Maps each upstream UpdateBetBadges action to an UpdateBetBadgesReducer holding the same
 * betslipState, and emits it downstream.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.UpdateBetBadges
import app.tabbar.UpdateBetBadgesReducer
import kotlinx.coroutines.flow.FlowCollector

internal class TabBarViewModelHandleIntentInlinedMap72<T>(
    private val collector: FlowCollector<UpdateBetBadgesReducer>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values of any other type throw ClassCastException before anything is emitted.
        val action = value as UpdateBetBadges
        val updateBetBadgesReducer = UpdateBetBadgesReducer(action.betslipState)
        collector.emit(updateBetBadgesReducer)
    }
}
