/*
 * Casts each collected value to BetslipState, which throws for other types, wraps it in
 * UpdateBetBadges and suspends until viewModel.processIntent returns.
 */
package com.tormebex.tabbar.presentation.viewmodel

import betslip.BetslipState
import app.tabbar.UpdateBetBadges
import kotlinx.coroutines.flow.FlowCollector

internal class TabBarViewModelObserveBetslipStateChangeCollector<T>(
    private val viewModel: TabBarViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val betslipState = value as BetslipState
        var updateBetBadges = UpdateBetBadges(betslipState)
        viewModel.processIntent(updateBetBadges)
    }
}
