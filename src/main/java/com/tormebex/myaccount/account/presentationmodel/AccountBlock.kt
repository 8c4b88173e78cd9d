/*
 * Lists account blocks, each exposing a fixed string through NamedSection's value, such as
 * "MainBalance" for MAIN_BALANCE_ACCOUNT_BLOCK.
 */
package com.tormebex.myaccount.account.presentationmodel

import navigation2.NamedSection

enum class AccountBlock(override val value: String) : NamedSection {
    SALUTATION_ACCOUNT_BLOCK("Salutation"),
    MAIN_BALANCE_ACCOUNT_BLOCK("MainBalance"),
    BONUS_BALANCE_ACCOUNT_BLOCK("BonusBalances"),
    PROFIT_LOSS_ACCOUNT_BLOCK("ProfitLoss"),
    FOOTER_ACCOUNT_BLOCK("Footer")
}
