package com.tormebex.myaccount.account.viewmodel

import account3.SetAccountFooter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects upstream, and upstream exceptions reach the caller unchanged because
 * nothing here catches them.
 */
class AccountFooterFlowMapper(private val upstream: Flow<List<AccountFooterParams?>>) :
    Flow<SetAccountFooter> {
    override suspend fun collect(collector: FlowCollector<SetAccountFooter>) {
        upstream.collect(AccountFooterFlowCollector(collector))
    }
}
