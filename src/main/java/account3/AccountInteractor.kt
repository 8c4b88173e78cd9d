package account3

import app.myaccount.NavigableContentState
import com.tormebex.myaccount.account.presentationmodel.AccountBlock
import com.tormebex.myaccount.account.presentationmodel.AccountSection
import com.tormebex.myaccount.account.view.footerlistitem.FooterListItemState
import com.tormebex.myaccount.account.view.profitandlosssummary.ProfitAndLossSummaryState
import kotlinx.coroutines.flow.Flow

/**
 * What the My Account screen loads: balances, the menu's sections, buttons and links from its view
 * config, profit and loss, the footer lines, the account holder's name, and the logout.
 */
interface AccountInteractor {
    fun getMainBalance(): Flow<String>
    fun getBonusBalance(): Flow<String>
    fun getAccountPageComponents(): Flow<Map<AccountSection, List<AccountBlock>>>
    fun getAccountProfitAndLoss(): Flow<ProfitAndLossSummaryState>
    fun getAccountNavigationComponents(): Flow<List<NavigableContentState>>
    fun getAccountActionComponents(): Flow<List<NavigableContentState>>
    fun getAccountFooterComponents(): Flow<List<FooterListItemState>>
    fun getBalanceLoginLocale(): Flow<String>
    fun logoutUser(): Flow<Unit>
    fun getLocalisedStringOfLoggedInPreference(): String
    fun getAccountStatementUrl(): String
}
