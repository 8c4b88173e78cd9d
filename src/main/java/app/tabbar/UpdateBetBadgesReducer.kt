/*
 * Copies bet counts from the betslip state onto the tab bar. The BETSLIP item takes betsCount as
 * its badge, and the MYBETS item takes myBetsCount. Other items are left as they are.
 */
package app.tabbar

import com.tormebex.core.arch.StateReducer
import com.tormebex.tabbar.presentation.model.TabBarItemId
import betslip.BetslipState
import tabbar3.TabBarState

class UpdateBetBadgesReducer(
    val betslipState: BetslipState
) : StateReducer<TabBarState> {
    override fun reduce(initialState: TabBarState): TabBarState {
        val betsByAction = initialState.tabBarItems.map { item ->
            when (item.id) {
                TabBarItemId.BETSLIP.value -> item.copy(
                    badgeValue = betslipState.betsCount,
                    enabled = betslipState.betsCount != 0
                )
                // The enabled flag of MYBETS is left as it was.
                TabBarItemId.MYBETS.value -> item.copy(
                    badgeValue = betslipState.myBetsCount
                )
                else -> item
            }
        }
        return initialState.copy(
            tabBarItems = betsByAction
        )
    }
}
