/*
 * Copies the incoming AccountState with profitAndLossSummary set to the summary given at
 * construction; every other field is kept, and any other ViewState throws ClassCastException.
 */
package account3

import app.account3.AccountState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.account.view.profitandlosssummary.ProfitAndLossSummaryState

class SetProfitAndLoss(
    private val profitAndLoss: ProfitAndLossSummaryState
) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        return (initialState as AccountState).copy(
            profitAndLossSummary = profitAndLoss
        )
    }
}
