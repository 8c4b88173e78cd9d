/*
 * Turns every upstream value into the same HideMyBetsBadgeReducer object and emits it, so one
 * reducer instance goes out per upstream value.
 */
package com.tormebex.tabbar.presentation.viewmodel

import store.BetsBadgeAction
import app.tabbar.HideMyBetsBadgeReducer
import kotlinx.coroutines.flow.FlowCollector

internal class TabBarViewModelHandleIntentInlinedMap52<T>(
    private val collector: FlowCollector<HideMyBetsBadgeReducer>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not a BetsBadgeAction throw ClassCastException here.
        val action = value as BetsBadgeAction
        val hideMyBetsBadgeReducer = HideMyBetsBadgeReducer
        collector.emit(hideMyBetsBadgeReducer)
    }
}
