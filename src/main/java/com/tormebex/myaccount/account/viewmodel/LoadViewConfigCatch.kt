/*
 * On failure, emits a layout reducer over an empty map instead of propagating the error.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountLayoutReducer
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<AccountLayoutReducer>.loadViewConfigCatch(e: Throwable) {
    emit(AccountLayoutReducer(mapOf()))
}
