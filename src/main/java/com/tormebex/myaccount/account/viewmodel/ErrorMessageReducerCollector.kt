/*
 * Turns each collected value into an ErrorMessageReducer holding the action's state and emits it
 * downstream; a value that is not a ConnectionErrorAction throws ClassCastException.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.ErrorMessageReducer
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ErrorMessageReducerCollector<in T>(
        private val downstream: FlowCollector<ErrorMessageReducer>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) =
            downstream.emit(ErrorMessageReducer((value as AccountAction.ConnectionErrorAction).state))
}
