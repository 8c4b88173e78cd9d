/*
 * Wraps each ProfitAndLossSummaryState from upstream in a SetProfitAndLoss and forwards it
 * downstream, one output per input; a null state is wrapped as null rather than skipped.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.SetProfitAndLoss
import com.tormebex.myaccount.account.view.profitandlosssummary.ProfitAndLossSummaryState
import kotlinx.coroutines.flow.FlowCollector

internal class ProfitAndLossMappingCollector(
    private val downstream: FlowCollector<SetProfitAndLoss>
) : FlowCollector<ProfitAndLossSummaryState?> {

    override suspend fun emit(value: ProfitAndLossSummaryState?) {
        downstream.emit(SetProfitAndLoss(value))
    }
}
