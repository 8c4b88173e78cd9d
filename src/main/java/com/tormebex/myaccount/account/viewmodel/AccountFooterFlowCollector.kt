/*
 * Forwards each upstream value downstream as a SetAccountFooter, after casting the value to a list
 * of FooterListItemState.
 */
package com.tormebex.myaccount.account.viewmodel

import com.tormebex.myaccount.account.view.footerlistitem.FooterListItemState
import account3.SetAccountFooter
import kotlinx.coroutines.flow.FlowCollector

class AccountFooterFlowCollector<T>(private val collector: FlowCollector<SetAccountFooter>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(SetAccountFooter(value as List<FooterListItemState>))
    }
}
