/*
 * Turns each navigable state action from upstream into a reducer carrying that action's state.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.NavigableStateReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public fun Flow<Any>.mapNavigableStateReducer(): Flow<NavigableStateReducer> {
    val upstream = this
    return object : Flow<NavigableStateReducer> {
        override suspend fun collect(collector: FlowCollector<NavigableStateReducer>) {
            // Any other value type makes the collector's hard cast throw ClassCastException,
            // ending collection.
            upstream.collect(HandleIntentMap1Collector<Any>(collector))
        }
    }
}
