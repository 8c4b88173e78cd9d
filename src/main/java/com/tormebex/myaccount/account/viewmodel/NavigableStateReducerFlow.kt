/*
 * Adapts a flow of NavigableAction into a flow of SetNavigableState: each collect call runs the
 * upstream and passes every action through a new NavigableStateReducerCollector.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.SetNavigableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigableStateReducerFlow(
        private val upstream: Flow<AccountAction.NavigableAction>,
) : Flow<SetNavigableState> {

    override suspend fun collect(collector: FlowCollector<SetNavigableState>) =
            upstream.collect(NavigableStateReducerCollector(collector))
}
