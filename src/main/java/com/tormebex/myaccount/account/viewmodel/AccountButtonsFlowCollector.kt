/*
 * Forwards each upstream value downstream as an AccountButtonsReducer, after casting the value to
 * a list of NavigableContentState.
 */
package com.tormebex.myaccount.account.viewmodel

import app.myaccount.NavigableContentState
import account3.AccountButtonsReducer
import kotlinx.coroutines.flow.FlowCollector

class AccountButtonsFlowCollector<T>(private val collector: FlowCollector<AccountButtonsReducer>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(AccountButtonsReducer(value as List<NavigableContentState>))
    }
}
