/*
 * Unwraps each Result for the downstream collector, so a failure arrives there as a newly built
 * default Balance().
 */
package com.tormebex.sports.android.myaccount.interactor

import balance2.Balance
import kotlinx.coroutines.flow.FlowCollector

class BalanceFlowCollector(private val downstream: FlowCollector<Balance>) : FlowCollector<Result<Balance>> {

    override suspend fun emit(value: Result<Balance>) =
        downstream.emit(
            value.getOrDefault(Balance())
        )
}
