/*
 * Copies the incoming AccountState with its footer list replaced by the constructor's list; other
 * fields are kept, and any other ViewState throws ClassCastException.
 */
package account3

import app.account3.AccountState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.account.view.footerlistitem.FooterListItemState

class SetAccountFooter(
    private val accountFooter: List<FooterListItemState>
) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        return (initialState as AccountState).copy(
            accountFooter = accountFooter
        )
    }
}
