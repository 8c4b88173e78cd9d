package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.SetProfitAndLoss
import kotlinx.coroutines.flow.FlowCollector

/**
 * The type parameter is unchecked; emit casts every value to NoneAction, so any other type throws
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class ProfitAndLossReducerCollector<in T>(
        private val downstream: FlowCollector<SetProfitAndLoss>,
) : FlowCollector<T> {

    // The action yields no profit-and-loss value, so the null check always fails before emitting.
    override suspend fun emit(value: T) =
            downstream.emit(
                    SetProfitAndLoss(
                            profitAndLoss = (value as AccountAction.NoneAction).let { null } ?: throw NullPointerException("profitAndLoss")
                    )
            )
}
