/*
 * Wraps each incoming string in an AccountNameReducer and forwards it downstream, one output per
 * input, with no filtering.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountNameReducer
import kotlinx.coroutines.flow.FlowCollector

internal class AccountNameMappingCollector(
    private val downstream: FlowCollector<AccountNameReducer>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        downstream.emit(AccountNameReducer(value))
    }
}
