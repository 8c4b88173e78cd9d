/*
 * Passes on only the NavigableStateAction values of an upstream action flow; each collection
 * starts a fresh upstream collection and keeps arrival order.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentNavigableStateFilter(
    private val upstream: Flow<@JvmSuppressWildcards AccountAction>,
) : Flow<AccountAction.NavigableStateAction> {
    override suspend fun collect(collector: FlowCollector<AccountAction.NavigableStateAction>) {
        upstream.collect(Collector(collector))
    }

    class Collector<T>(
        private val downstream: FlowCollector<T>,
    ) : FlowCollector<AccountAction> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: AccountAction) {
            if (value is AccountAction.NavigableStateAction) {
                // Suspends upstream until downstream handles the value; the unchecked cast relies
                // on T being NavigableStateAction, as collect supplies.
                downstream.emit(value as T)
            }
        }
    }
}
