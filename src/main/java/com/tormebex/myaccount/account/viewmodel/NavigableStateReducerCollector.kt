/*
 * Turns each collected value into a SetNavigableState holding the action's state and emits it
 * downstream; a value that is not a NavigableAction throws ClassCastException.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.SetNavigableState
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class NavigableStateReducerCollector<in T>(
        private val downstream: FlowCollector<SetNavigableState>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) =
            downstream.emit(SetNavigableState((value as AccountAction.NavigableAction).state))
}
