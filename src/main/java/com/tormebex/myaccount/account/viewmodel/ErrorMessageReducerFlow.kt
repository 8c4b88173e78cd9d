/*
 * Adapts a flow of ConnectionErrorAction into a flow of ErrorMessageReducer: each collect call
 * runs the upstream and passes every action through a new ErrorMessageReducerCollector.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.ErrorMessageReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorMessageReducerFlow(
        private val upstream: Flow<AccountAction.ConnectionErrorAction>,
) : Flow<ErrorMessageReducer> {

    override suspend fun collect(collector: FlowCollector<ErrorMessageReducer>) =
            upstream.collect(ErrorMessageReducerCollector(collector))
}
