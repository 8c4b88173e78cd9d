/*
 * Emits a fresh identity reducer downstream for every upstream value, whether true or false.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.IdentityReducer
import kotlinx.coroutines.flow.FlowCollector

class LogoutConfirmedCollector(
    private val collector: FlowCollector<IdentityReducer>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(IdentityReducer())
    }
}
