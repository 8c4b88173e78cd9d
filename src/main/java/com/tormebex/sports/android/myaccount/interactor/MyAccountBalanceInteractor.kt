/*
 * Builds the balance screen's state as one-value flows. velneZo reads the cash balance and the
 * bonus balances from the repository when it is called and lays them out as two expandable card
 * groups: withdrawable cash, then bonus. promotionsButton emits a fixed described button whose
 * primary button carries a deep-link action. All text comes from the delegated StringProvider, so
 * getString calls resolve against the injected provider. Any balance the repository cannot supply
 * is shown as "-".
 */
package com.tormebex.sports.android.myaccount.interactor

import app.balance2.VelneZoInteractor
import balancerepository.BalanceRepository
import balancerepository.DefaultBalanceRepository
import com.tormebex.myaccount.velnezo.view.balancecard.BalanceCardState
import com.tormebex.myaccount.velnezo.view.balancecard.ExpandableBalanceCardState
import com.tormebex.myaccount.velnezo.view.balancecardlist.ExpandableBalanceCardGroupState
import com.tormebex.myaccount.velnezo.view.balancecardlist.ExpandableBalanceCardListState
import com.tormebex.myaccount.velnezo.view.describedbutton.DescribedButtonState
import com.tormebex.sports.android.R
import com.tormebex.uikit.material.primarybutton.PrimaryButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import navigation2.NavigableAction
import strings.StringProvider

/**
 *  [Business Logic][Interactor] layer class for Balance Information views.
 *
 *  @property balanceRepository the [BalanceRepository] to be used for retrieval of financial data
 *  @param stringProvider the `String` provider to be used for localization
 */
class MyAccountBalanceInteractor(
    balanceRepository: DefaultBalanceRepository,
    stringProvider: StringProvider
) : VelneZoInteractor, StringProvider by stringProvider {
    /**
     * The constructor takes the default implementation but keeps it typed as the BalanceRepository
     * interface, so the methods below depend only on that interface.
     */
    val balanceRepository: BalanceRepository = balanceRepository

    /**
     * flowOf receives an already built value, so balances are read when velneZo() is called, not
     * when the flow is collected, and every collection re-emits that same snapshot. The bonus
     * group uses a plain let rather than ?.let, so its block also runs when getBonusBalances()
     * returns null, and isNullOrBlank covers that case. For example, a pending value that is null
     * or "" gives one bonus card with no nested cards. A value such as "5.00" gives the bonus card
     * two nested cards: buy-in from committedBalance and bonus from that same pending value.
     */
    override fun velneZo(): Flow<ExpandableBalanceCardListState> = flowOf(
        ExpandableBalanceCardListState(
            listOf(
                ExpandableBalanceCardGroupState(
                    groupList = listOf(
                        ExpandableBalanceCardState(
                            title = getString(R.string.my_account_balance_info_cash_balance_title),
                            balanceWithCurrency = balanceRepository.getBalance()?.mainBalance ?: "-",
                            subtitle = getString(R.string.my_account_balance_info_cash_balance_subtitle)
                        )
                    ),
                    groupTitle = getString(R.string.my_account_balance_info_withdraw_title)
                ),
                balanceRepository.getBonusBalances()?.bonusBalanceWithPendingWinningBalance.let { bonusBalancePending ->
                    ExpandableBalanceCardGroupState(
                        groupList = if (bonusBalancePending.isNullOrBlank())
                            listOf(
                                ExpandableBalanceCardState(
                                    title = getString(R.string.my_account_balance_info_gaming_title),
                                    balanceWithCurrency = balanceRepository.getBonusBalances()?.bonusBalance ?: "-",
                                    subtitle = getString(R.string.my_account_balance_info_gaming_subtitle)
                                )
                            )
                        else
                            listOf(
                                ExpandableBalanceCardState(
                                    title = getString(R.string.my_account_balance_info_gaming_title),
                                    balanceWithCurrency = balanceRepository.getBonusBalances()?.bonusBalance ?: "-",
                                    subtitle = getString(R.string.my_account_balance_info_gaming_subtitle),
                                    balanceCards = listOf(
                                        BalanceCardState(
                                            title = getString(R.string.my_account_balance_info_buy_in_title),
                                            balanceWithCurrency = balanceRepository.getBonusBalances()?.committedBalance
                                                ?: "-",
                                            subtitle = getString(R.string.my_account_balance_info_buy_in_subtitle)
                                        ),
                                        BalanceCardState(
                                            title = getString(R.string.my_account_balance_info_bonus_title),
                                            balanceWithCurrency = balanceRepository.getBonusBalances()?.bonusBalanceWithPendingWinningBalance
                                                ?: "-",
                                            subtitle = getString(R.string.my_account_balance_info_bonus_subtitle)
                                        )
                                    )
                                )
                            ),
                        groupTitle = getString(R.string.my_account_balance_info_bonus_title)
                    )
                }
            )
        )
    )

    /**
     * Nothing here depends on repository data, so each call builds the same description and button
     * text from string resources, and each collection emits that state once.
     */
    override fun promotionsButton(): Flow<DescribedButtonState> =
        flowOf(
            DescribedButtonState(
                description = getString(R.string.my_account_view_promotions_description),
                buttonState = PrimaryButtonState(
                    content = getString(R.string.my_account_view_promotions),
                    action = NavigableAction.DeepLinkAction2()
                )
            )
        )
}
