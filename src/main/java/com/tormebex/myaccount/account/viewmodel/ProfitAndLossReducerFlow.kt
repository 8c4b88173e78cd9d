/*
 * Adapts a flow of NoneAction into a flow of SetProfitAndLoss by collecting the upstream through a
 * new ProfitAndLossReducerCollector on each collect call.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.SetProfitAndLoss
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfitAndLossReducerFlow(
        private val upstream: Flow<AccountAction.NoneAction>,
) : Flow<SetProfitAndLoss> {

    override suspend fun collect(collector: FlowCollector<SetProfitAndLoss>) =
            upstream.collect(ProfitAndLossReducerCollector(collector))
}
