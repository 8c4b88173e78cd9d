package betslip

/**
 * Bet counts shown on the tab bar badges: bets in the betslip and open bets under My Bets.
 */
data class BetslipState(
    val betsCount: Int,
    val myBetsCount: Int,
)
