/*
 * Recovers from a failed button load by emitting an AccountButtonsReducer with an empty button
 * list, whatever the throwable was.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountButtonsReducer
import kotlinx.coroutines.flow.FlowCollector

internal class LoadAccountButtonsErrorHandler {
    suspend operator fun invoke(
            collector: FlowCollector<AccountButtonsReducer>,
            e: Throwable,
    ) {
        collector.emit(AccountButtonsReducer(accountButtons = listOf()))
    }
}
