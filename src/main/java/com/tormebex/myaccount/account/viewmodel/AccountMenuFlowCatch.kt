package com.tormebex.myaccount.account.viewmodel

import account3.SetAccountMenu
import kotlinx.coroutines.flow.FlowCollector

// On failure of the menu flow, an empty menu is emitted instead.
internal class AccountMenuFlowCatch {
    /**
     * The cause is ignored, so every failure emits exactly one empty menu.
     */
    suspend operator fun invoke(collector: FlowCollector<SetAccountMenu>, cause: Throwable) {
        collector.emit(SetAccountMenu(emptyList()))
    }
}
