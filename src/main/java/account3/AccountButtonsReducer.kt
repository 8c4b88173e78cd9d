/*
 * Reducer that replaces the account state's button list with primary buttons built from the
 * content states given at construction.
 */
package account3

import app.myaccount.NavigableContentState
import app.account3.AccountState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.uikit.material.primarybutton.PrimaryButtonState

class AccountButtonsReducer(private val accountButtons: List<NavigableContentState>) :
    StateReducer<ViewState> {
    override fun reduce(initialState: ViewState): AccountState {
        val accountState = initialState as AccountState
        // Order is kept, with one PrimaryButtonState per entry made from its content and action;
        // an empty list clears the buttons.
        return accountState.copy(accountButtons = accountButtons.map {
            PrimaryButtonState(
                it.content,
                it.action
            )
        })
    }
}
