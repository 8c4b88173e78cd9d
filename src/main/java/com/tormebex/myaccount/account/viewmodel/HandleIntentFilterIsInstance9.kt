/*
 * Narrows a flow of arbitrary values to dismiss actions only, filtering each value at the moment
 * upstream emits it.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public fun Flow<Any>.filterIsInstanceDismissAction(): Flow<AccountAction.DismissAction> {
    val upstream = this
    return object : Flow<AccountAction.DismissAction> {
        override suspend fun collect(collector: FlowCollector<AccountAction.DismissAction>) {
            // Each collect restarts upstream, because the returned flow is cold.
            upstream.collect(HandleIntentFilterIsInstance9Collector<Any>(collector))
        }
    }
}
