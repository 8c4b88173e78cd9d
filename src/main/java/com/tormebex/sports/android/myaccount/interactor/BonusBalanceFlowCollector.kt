/*
 * Sends downstream only the freeBetsBalance string of each Balance, in the order the Balances
 * arrive.
 */
package com.tormebex.sports.android.myaccount.interactor

import balance2.Balance
import kotlinx.coroutines.flow.FlowCollector

class BonusBalanceFlowCollector(private val downstream: FlowCollector<String>) : FlowCollector<Balance> {

    override suspend fun emit(value: Balance) = downstream.emit(value.freeBetsBalance)
}
