/*
 * Immutable snapshot of everything the account screen shows: the block layout per section, the
 * account name, balances, profit-and-loss summary, menu, footer, buttons, logout dialog and
 * connection error. It is exposed as a ViewState.
 */
package app.account3

import app.myaccount.NavigableContentState
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.account.presentationmodel.AccountBlock
import com.tormebex.myaccount.account.presentationmodel.AccountSection
import com.tormebex.myaccount.account.view.footerlistitem.FooterListItemState
import com.tormebex.myaccount.account.view.profitandlosssummary.ProfitAndLossSummaryState
import com.tormebex.myaccount.connectionerror.ConnectionErrorState
import com.tormebex.uikit.material.primarybutton.PrimaryButtonState

/**
 * Balances are held as ready-to-show strings, so any number formatting happens before this state
 * is built. As a data class, it is updated by calling copy() with only the changed fields.
 */
data class AccountState(
    val accountLayoutConfig : Map<AccountSection, List<AccountBlock>>,
    val accountName: String,
    val mainBalance: String,
    val bonusBalance: String,
    val profitAndLossSummary: ProfitAndLossSummaryState,
    val accountMenu: List<NavigableContentState>,
    val accountFooter: List<FooterListItemState>,
    val accountButtons: List<PrimaryButtonState>,
    val logoutDialog: LogoutDialog,
    val connectionError: ConnectionErrorState
) : ViewState
