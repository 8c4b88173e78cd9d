/*
 * Turns each buttons action into a reducer holding its state and a reference to the model's
 * MenuItemClickedFlow.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.LogoutTextReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public fun Flow<Any>.mapLogoutTextReducer(model: AccountViewModel): Flow<LogoutTextReducer> {
    val upstream = this
    return object : Flow<LogoutTextReducer> {
        override suspend fun collect(collector: FlowCollector<LogoutTextReducer>) {
            // Values other than buttons actions make the collector's cast throw
            // ClassCastException.
            upstream.collect(HandleIntentMap2Collector<Any>(collector, model))
        }
    }
}
