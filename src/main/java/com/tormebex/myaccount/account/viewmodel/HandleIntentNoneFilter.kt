/*
 * Filters an action flow down to NoneAction values, forwarding each match in arrival order and
 * discarding every other action without emitting anything.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentNoneFilter(
    private val upstream: Flow<@JvmSuppressWildcards AccountAction>,
) : Flow<AccountAction.NoneAction> {
    override suspend fun collect(collector: FlowCollector<AccountAction.NoneAction>) {
        upstream.collect(Collector(collector))
    }

    class Collector<T>(
        private val downstream: FlowCollector<T>,
    ) : FlowCollector<AccountAction> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: AccountAction) {
            // Non-matching actions return at once, so upstream keeps going; matches suspend it
            // until downstream has handled them.
            if (value is AccountAction.NoneAction) {
                downstream.emit(value as T)
            }
        }
    }
}
