package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.NavigableStateReducer
import kotlinx.coroutines.flow.FlowCollector

// Turns each navigable state action into a reducer for its state.
class HandleIntentMap1Collector<T>(
    private val downstream: FlowCollector<NavigableStateReducer>,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // The cast throws ClassCastException for any other type; no value is skipped.
        downstream.emit(
            NavigableStateReducer((value as AccountAction.NavigableStateAction).state)
        )
    }
}
