/*
 * Forwards each upstream value downstream as a SetAccountMenu, after casting the value to a list
 * of NavigableContentState.
 */
package com.tormebex.myaccount.account.viewmodel

import app.myaccount.NavigableContentState
import account3.SetAccountMenu
import kotlinx.coroutines.flow.FlowCollector

class AccountMenuFlowCollector<T>(private val collector: FlowCollector<SetAccountMenu>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(SetAccountMenu(value as List<NavigableContentState>))
    }
}
