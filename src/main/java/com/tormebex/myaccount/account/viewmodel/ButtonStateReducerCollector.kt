/*
 * Turns each collected value into a ButtonStateReducer holding the action's state and emits it
 * downstream; a value that is not a ButtonStateAction throws ClassCastException.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.ButtonStateReducer
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ButtonStateReducerCollector<in T>(
        private val downstream: FlowCollector<ButtonStateReducer>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) =
            downstream.emit(ButtonStateReducer((value as AccountAction.ButtonStateAction).state))
}
