/*
 * Drops, without error, every upstream value that is not a buttons action, and forwards the rest
 * unchanged.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.FlowCollector

// Passes on only values that are buttons actions.
class HandleIntentFilterIsInstance8Collector<T>(
    private val downstream: FlowCollector<AccountAction.ButtonsAction>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        (value as? AccountAction.ButtonsAction)?.also {
            // Suspends until downstream finishes, so upstream waits meanwhile.
            downstream.emit(it)
        }
    }
}
