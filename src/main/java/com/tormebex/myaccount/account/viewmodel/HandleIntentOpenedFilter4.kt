/*
 * Forwards OpenedAction values from an upstream action flow and ignores all other actions; each
 * collect call runs a separate upstream collection.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentOpenedFilter4(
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
            if (value is AccountAction.OpenedAction) {
                // Type erasure leaves this cast unchecked; the is-check above, together with
                // collect fixing T to OpenedAction, keeps it consistent, and exceptions thrown
                // downstream propagate back into upstream.
                downstream.emit(value as T)
            }
        }
    }
}
