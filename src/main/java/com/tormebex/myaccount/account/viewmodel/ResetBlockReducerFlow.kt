/*
 * Maps a flow of LoadingAction onto ResetBlockReducer emissions: each collect call runs the
 * upstream through a new ResetBlockReducerCollector, one reset per loading action.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.ResetBlockReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResetBlockReducerFlow(
        private val upstream: Flow<AccountAction.LoadingAction>,
) : Flow<ResetBlockReducer> {

    override suspend fun collect(collector: FlowCollector<ResetBlockReducer>) =
            upstream.collect(ResetBlockReducerCollector(collector))
}
