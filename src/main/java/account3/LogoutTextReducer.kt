/*
 * Opens the logout dialog when the held menu item is the logout journey. reduce checks whether the
 * item's action is a JourneyAction with the LOGOUT id. On a match it copies the AccountState with
 * a Displayed dialog, and only then calls getLogoutText. Otherwise the state passes through
 * unchanged.
 */
package account3

import app.account3.AccountState
import app.account3.LogoutDialog
import app.myaccount.NavigableContentState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.arch.model.JourneyId
import navigation2.NavigableAction

class LogoutTextReducer(
    val itemState: NavigableContentState,
    private val getLogoutText: () -> String
) : StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): ViewState {
        val currentState = initialState as AccountState
        return if (itemState.action is NavigableAction.JourneyAction &&
            (itemState.action as NavigableAction.JourneyAction).id == JourneyId.LOGOUT
        ) {
            currentState.copy(logoutDialog = LogoutDialog.Displayed(getLogoutText()))
        } else {
            currentState
        }
    }
}
