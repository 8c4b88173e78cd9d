/*
 * Forwards each upstream value downstream as an AccountNameReducer, after casting the value to a
 * String.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountNameReducer
import kotlinx.coroutines.flow.FlowCollector

class AccountNameFlowCollector<T>(private val collector: FlowCollector<AccountNameReducer>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(AccountNameReducer(value as String))
    }
}
