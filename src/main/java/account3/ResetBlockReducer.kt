/*
 * Stateless singleton reducer that hides the logout dialog by copying the account state with
 * logoutDialog set to LogoutDialog.Hidden.
 */
package account3

import app.account3.AccountState
import app.account3.LogoutDialog
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState

object ResetBlockReducer : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): AccountState {
        val accountState = initialState as AccountState
        return accountState.copy(logoutDialog = LogoutDialog.Hidden)
    }
}
