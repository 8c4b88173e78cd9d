package com.tormebex.sports.android.myaccount.interactor

import balance2.Balance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] of [Balance]. Upstream failures (value of [Flow] upstream of type
 * [Result]) are replaced with default [Balance] values (default [Balance] constructor).
 */
class BalanceFlow(private val source: Flow<Result<Balance>>) : Flow<Balance> {

    /**
     * Each collection collects source again, so upstream work repeats per collector and nothing is
     * shared.
     */
    override suspend fun collect(collector: FlowCollector<Balance>) {
        source.collect(
            BalanceFlowCollector(collector)
        )
    }
}
