/*
 * Event carrying the betslip state from which the tab bar badges are updated.
 */
package app.tabbar

import com.tormebex.core.arch.Event
import betslip.BetslipState

data class UpdateBetBadges(
    val betslipState: BetslipState
) : Event
