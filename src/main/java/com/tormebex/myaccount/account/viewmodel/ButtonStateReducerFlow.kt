/*
 * Adapts a flow of ButtonStateAction into a flow of ButtonStateReducer: each collect call runs the
 * upstream and passes every action through a new ButtonStateReducerCollector.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.ButtonStateReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ButtonStateReducerFlow(
        private val upstream: Flow<AccountAction.ButtonStateAction>,
) : Flow<ButtonStateReducer> {

    override suspend fun collect(collector: FlowCollector<ButtonStateReducer>) =
            upstream.collect(ButtonStateReducerCollector(collector))
}
