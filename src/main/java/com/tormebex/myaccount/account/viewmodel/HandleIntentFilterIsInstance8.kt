/*
 * Narrows a flow of arbitrary values to buttons actions only, filtering each value at the moment
 * upstream emits it.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public fun Flow<Any>.filterIsInstanceButtonsAction(): Flow<AccountAction.ButtonsAction> {
    val upstream = this
    return object : Flow<AccountAction.ButtonsAction> {
        override suspend fun collect(collector: FlowCollector<AccountAction.ButtonsAction>) {
            // Each collect restarts upstream, because the returned flow is cold.
            upstream.collect(HandleIntentFilterIsInstance8Collector<Any>(collector))
        }
    }
}
