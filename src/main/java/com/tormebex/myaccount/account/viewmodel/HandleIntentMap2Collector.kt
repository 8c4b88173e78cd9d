package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.LogoutTextReducer
import kotlinx.coroutines.flow.FlowCollector

// Turns each buttons action into a reducer that reports menu item clicks to the model.
class HandleIntentMap2Collector<T>(
    private val downstream: FlowCollector<LogoutTextReducer>,
    private val model: AccountViewModel
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any value but a buttons action throws ClassCastException; every reducer gets the same
        // model reference.
        downstream.emit(
            LogoutTextReducer((value as AccountAction.ButtonsAction).state, model::MenuItemClickedFlow)
        )
    }
}
