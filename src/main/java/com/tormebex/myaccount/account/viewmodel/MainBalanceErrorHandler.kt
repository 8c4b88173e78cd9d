package com.tormebex.myaccount.account.viewmodel

import account3.SetMainBalance
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an empty main balance when the upstream flow fails.
 */
internal suspend fun FlowCollector<SetMainBalance>.emitEmptyMainBalance(
    cause: Throwable?
) {
    // Emits exactly once for any cause, null included; the cause never changes the value.
    emit(
        SetMainBalance(mainBalance = "")
    )
}
