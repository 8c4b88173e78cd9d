/*
 * Wraps each incoming string in a SetMainBalance and forwards it downstream, one output per input.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.SetMainBalance
import kotlinx.coroutines.flow.FlowCollector

internal class MainBalanceMappingCollector(
    private val downstream: FlowCollector<SetMainBalance>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        downstream.emit(SetMainBalance(value))
    }
}
