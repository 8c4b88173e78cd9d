package com.tormebex.myaccount.account.viewmodel

import account3.AccountNameReducer
import kotlinx.coroutines.flow.FlowCollector

// On failure of the name flow, an empty name is emitted instead.
internal class AccountNameFlowCatch {
    /**
     * Whatever the cause, every failure emits exactly one AccountNameReducer.
     */
    suspend operator fun invoke(collector: FlowCollector<AccountNameReducer>, cause: Throwable) {
        collector.emit(AccountNameReducer(""))
    }
}
