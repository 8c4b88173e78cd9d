/*
 * Groups three balance strings for bonus use, any of which may be null.
 */
package balance2

data class BonusBalances(
    val bonusBalance : String?,
    val bonusBalanceWithPendingWinningBalance : String?,
    val committedBalance : String?
)
