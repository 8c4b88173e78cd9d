/*
 * Narrows a flow of arbitrary values to enabled actions only, filtering each value at the moment
 * upstream emits it.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public fun Flow<Any>.filterIsInstanceEnabledAction(): Flow<AccountAction.EnabledAction> {
    val upstream = this
    return object : Flow<AccountAction.EnabledAction> {
        override suspend fun collect(collector: FlowCollector<AccountAction.EnabledAction>) {
            // Each collect restarts upstream, because the returned flow is cold.
            upstream.collect(HandleIntentFilterIsInstance6Collector<Any>(collector))
        }
    }
}
