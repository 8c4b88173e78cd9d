/*
 * Turns a string flow into AccountNameReducer values by routing every upstream emission through
 * AccountNameMappingCollector.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountNameReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccountNameMappingFlow(
    private val upstream: Flow<String>,
) : Flow<AccountNameReducer> {

    override suspend fun collect(collector: FlowCollector<AccountNameReducer>) {
        // Each call collects upstream anew, and upstream exceptions reach the caller uncaught.
        upstream.collect(AccountNameMappingCollector(collector))
    }
}
