/*
 * Top-level state holding the ordered groups for ExpandableBalanceCardList, empty by default.
 */
package com.tormebex.myaccount.velnezo.view.balancecardlist

data class ExpandableBalanceCardListState(
    val list: List<ExpandableBalanceCardGroupState> = emptyList(),
)
