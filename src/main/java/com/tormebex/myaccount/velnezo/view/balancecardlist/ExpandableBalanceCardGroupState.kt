/*
 * Puts expandable card states under one title; defaults give an empty group.
 */
package com.tormebex.myaccount.velnezo.view.balancecardlist

import com.tormebex.myaccount.velnezo.view.balancecard.ExpandableBalanceCardState

data class ExpandableBalanceCardGroupState(
    val groupTitle: String = "",
    val groupList: List<ExpandableBalanceCardState> = emptyList(),
)
