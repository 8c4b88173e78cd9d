/*
 * Immutable display values for the profit and loss summary; defaults give empty text, a
 * non-positive result, and visible.
 */
package com.tormebex.myaccount.account.view.profitandlosssummary

data class ProfitAndLossSummaryState(
    val updatedDate: String = "",
    val moneyAmountWithCurrency: String = "",
    val positiveResult: Boolean = false,
    val visibility: Boolean = true
)
