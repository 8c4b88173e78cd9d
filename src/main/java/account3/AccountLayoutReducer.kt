/*
 * Reducer that swaps in the section-to-blocks layout map held at construction and leaves every
 * other field of the account state as it was.
 */
package account3

import app.account3.AccountState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.account.presentationmodel.AccountBlock
import com.tormebex.myaccount.account.presentationmodel.AccountSection

class AccountLayoutReducer(private val accountLayoutConfig: Map<AccountSection, List<AccountBlock>>) :
    StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): AccountState {
        // Throws ClassCastException for any ViewState that is not an AccountState.
        val accountState = initialState as AccountState
        return accountState.copy(accountLayoutConfig = accountLayoutConfig)
    }
}
