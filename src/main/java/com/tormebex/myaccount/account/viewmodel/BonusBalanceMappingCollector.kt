/*
 * Wraps each incoming string in a BonusBalanceReducer and forwards it downstream, one output per
 * input, with no filtering.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.BonusBalanceReducer
import kotlinx.coroutines.flow.FlowCollector

internal class BonusBalanceMappingCollector(
    private val downstream: FlowCollector<BonusBalanceReducer>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        downstream.emit(BonusBalanceReducer(value))
    }
}
