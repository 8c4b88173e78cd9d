package com.tormebex.myaccount.account.viewmodel

import account3.SetProfitAndLoss
import com.tormebex.myaccount.account.view.profitandlosssummary.ProfitAndLossSummaryState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a fallback profit and loss summary when the upstream flow fails.
 */
internal suspend fun FlowCollector<SetProfitAndLoss>.emitEmptyProfitAndLoss(
    cause: Throwable?
) {
    // Unlike a null success value, this fallback is always a non-null state, whatever the cause,
    // null included.
    emit(
        SetProfitAndLoss(
            profitAndLoss = ProfitAndLossSummaryState()
        )
    )
}
