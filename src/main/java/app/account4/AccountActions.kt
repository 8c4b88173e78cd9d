/*
 * Holds four account action strings, each optional and defaulting to empty.
 */
package app.account4

data class AccountActions(
        val fetchBalance: String = "",
        val updateBalance: String = "",
        val firstDeposit: String = "",
        val subsequentDeposit: String = ""
)
