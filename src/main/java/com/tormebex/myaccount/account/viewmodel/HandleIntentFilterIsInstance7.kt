/*
 * Narrows a flow of arbitrary values to closed actions only, filtering each value at the moment
 * upstream emits it.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public fun Flow<Any>.filterIsInstanceClosedAction(): Flow<AccountAction.ClosedAction> {
    val upstream = this
    return object : Flow<AccountAction.ClosedAction> {
        override suspend fun collect(collector: FlowCollector<AccountAction.ClosedAction>) {
            // Each collect restarts upstream, because the returned flow is cold.
            upstream.collect(HandleIntentFilterIsInstance7Collector<Any>(collector))
        }
    }
}
