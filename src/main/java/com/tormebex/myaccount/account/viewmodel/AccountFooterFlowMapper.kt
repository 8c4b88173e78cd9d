/*
 * Presents a flow of footer item lists as a flow of SetAccountFooter actions: each collect call
 * collects the upstream once, routing every list through AccountFooterFlowCollector in upstream
 * order.
 */
package com.tormebex.myaccount.account.viewmodel

import com.tormebex.myaccount.account.view.footerlistitem.FooterListItemState
import account3.SetAccountFooter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountFooterFlowMapper(private val upstream: Flow<List<FooterListItemState?>>) :
    Flow<SetAccountFooter> {
    override suspend fun collect(collector: FlowCollector<SetAccountFooter>) {
        upstream.collect(AccountFooterFlowCollector(collector))
    }
}
