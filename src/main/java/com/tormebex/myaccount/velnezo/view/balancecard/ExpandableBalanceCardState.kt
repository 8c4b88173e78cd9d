/*
 * Holds one expandable card's text and its nested balance cards.
 */
package com.tormebex.myaccount.velnezo.view.balancecard

data class ExpandableBalanceCardState(
    val title: String = "",
    val balanceWithCurrency: String = "",
    val subtitle: String = "",
    val balanceCards: List<BalanceCardState> = emptyList(),
) {
    /**
     * Body property fixed at construction and left out of equals.
     */
    val hasBalanceCards = balanceCards.isNotEmpty()
}
