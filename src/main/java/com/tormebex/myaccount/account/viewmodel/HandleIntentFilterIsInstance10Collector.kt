/*
 * Forwards upstream values to the downstream collector only when they are
 * AccountAction.RetryAction instances.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentFilterIsInstance10Collector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is AccountAction.RetryAction) {
            // Null and other actions are dropped silently; this call suspends until downstream
            // handles the value.
            downstream.emit(value)
        }
    }
}
