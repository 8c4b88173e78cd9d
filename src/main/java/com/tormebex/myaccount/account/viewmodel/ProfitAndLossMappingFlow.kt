/*
 * Turns a flow of nullable ProfitAndLossSummaryState into SetProfitAndLoss values by routing every
 * upstream emission through ProfitAndLossMappingCollector.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.SetProfitAndLoss
import com.tormebex.myaccount.account.view.profitandlosssummary.ProfitAndLossSummaryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProfitAndLossMappingFlow(
    private val upstream: Flow<ProfitAndLossSummaryState?>,
) : Flow<SetProfitAndLoss> {

    override suspend fun collect(collector: FlowCollector<SetProfitAndLoss>) {
        // Each call collects upstream anew, and upstream exceptions reach the caller uncaught.
        upstream.collect(ProfitAndLossMappingCollector(collector))
    }
}
