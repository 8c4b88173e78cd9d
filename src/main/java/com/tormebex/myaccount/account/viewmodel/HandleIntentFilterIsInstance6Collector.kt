/*
 * Drops, without error, every upstream value that is not an enabled action, and forwards the rest
 * unchanged.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.FlowCollector

// Passes on only values that are enabled actions.
class HandleIntentFilterIsInstance6Collector<T>(
    private val downstream: FlowCollector<AccountAction.EnabledAction>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        (value as? AccountAction.EnabledAction)?.also {
            // Suspends until downstream finishes, so upstream waits meanwhile.
            downstream.emit(it)
        }
    }
}
