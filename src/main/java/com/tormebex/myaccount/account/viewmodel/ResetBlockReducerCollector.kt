/*
 * Emits the ResetBlockReducer object downstream once for every upstream value, without reading or
 * casting the value itself.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.ResetBlockReducer
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ResetBlockReducerCollector<in T>(
        private val downstream: FlowCollector<ResetBlockReducer>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) =
            downstream.emit(ResetBlockReducer)
}
