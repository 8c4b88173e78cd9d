package com.tormebex.myaccount.account.viewmodel

import account3.BonusBalanceReducer
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an empty bonus balance when the upstream flow fails.
 */
internal suspend fun FlowCollector<BonusBalanceReducer>.emitEmptyBonusBalance(
    cause: Throwable?
) {
    // Emits exactly once for any cause, null included; the cause never changes the value.
    emit(
        BonusBalanceReducer(bonusBalance = "")
    )
}
