/*
 * Drops, without error, every upstream value that is not a closed action, and forwards the rest
 * unchanged.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.FlowCollector

// Passes on only values that are closed actions.
class HandleIntentFilterIsInstance7Collector<T>(
    private val downstream: FlowCollector<AccountAction.ClosedAction>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        (value as? AccountAction.ClosedAction)?.also {
            // Suspends until downstream finishes, so upstream waits meanwhile.
            downstream.emit(it)
        }
    }
}
