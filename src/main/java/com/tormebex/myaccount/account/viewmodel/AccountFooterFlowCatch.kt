package com.tormebex.myaccount.account.viewmodel

import account3.SetAccountFooter
import kotlinx.coroutines.flow.FlowCollector

// On failure of the footer flow, an empty footer is emitted instead.
internal class AccountFooterFlowCatch {
    /**
     * The cause is never inspected, so every Throwable yields the same empty footer.
     */
    suspend operator fun invoke(collector: FlowCollector<SetAccountFooter>, cause: Throwable) {
        collector.emit(SetAccountFooter(emptyList()))
    }
}
