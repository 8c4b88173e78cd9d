/*
 * Keeps only OpenedAction values from the upstream action flow, in arrival order; being cold, it
 * re-runs upstream for each collector.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentOpenedFilter3(
    private val upstream: Flow<@JvmSuppressWildcards AccountAction>,
) : Flow<AccountAction.OpenedAction> {
    override suspend fun collect(collector: FlowCollector<AccountAction.OpenedAction>) {
        upstream.collect(Collector(collector))
    }

    class Collector<T>(
        private val downstream: FlowCollector<T>,
    ) : FlowCollector<AccountAction> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: AccountAction) {
            // If upstream emits no OpenedAction, downstream receives nothing, and collect returns
            // when upstream completes.
            if (value is AccountAction.OpenedAction) {
                downstream.emit(value as T)
            }
        }
    }
}
