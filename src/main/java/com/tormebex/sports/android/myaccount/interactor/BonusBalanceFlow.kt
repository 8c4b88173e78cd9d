/*
 * Maps a Balance flow to freeBetsBalance strings by wrapping each downstream collector in
 * BonusBalanceFlowCollector, giving one string per Balance.
 */
package com.tormebex.sports.android.myaccount.interactor

import balance2.Balance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BonusBalanceFlow(private val source: Flow<Balance>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            BonusBalanceFlowCollector(collector)
        )
    }
}
