/*
 * Drops, without error, every upstream value that is not a dismiss action, and forwards the rest
 * unchanged.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.FlowCollector

// Passes on only values that are dismiss actions.
class HandleIntentFilterIsInstance9Collector<T>(
    private val downstream: FlowCollector<AccountAction.DismissAction>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        (value as? AccountAction.DismissAction)?.also {
            // Suspends until downstream finishes, so upstream waits meanwhile.
            downstream.emit(it)
        }
    }
}
