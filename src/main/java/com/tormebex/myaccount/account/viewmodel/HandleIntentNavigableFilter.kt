/*
 * Narrows a stream of account actions to navigable ones: each collection re-collects upstream and
 * forwards matching values in order, silently dropping all others.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentNavigableFilter(
    private val upstream: Flow<@JvmSuppressWildcards AccountAction>,
) : Flow<AccountAction.NavigableAction> {
    override suspend fun collect(collector: FlowCollector<AccountAction.NavigableAction>) {
        // Each collect wraps the collector anew, so T becomes NavigableAction and separate
        // collections share no state.
        upstream.collect(Collector(collector))
    }

    class Collector<T>(
        private val downstream: FlowCollector<T>,
    ) : FlowCollector<AccountAction> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: AccountAction) {
            if (value is AccountAction.NavigableAction) {
                downstream.emit(value as T)
            }
        }
    }
}
