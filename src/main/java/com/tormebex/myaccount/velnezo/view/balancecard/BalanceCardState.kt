/*
 * Immutable display text for one balance card, all preformatted strings.
 */
package com.tormebex.myaccount.velnezo.view.balancecard

data class BalanceCardState(
    val title: String,
    val balanceWithCurrency: String,
    val subtitle: String,
)
