/*
 * Supplies the account screen's data as flows: balances, profit and loss, menu components, footer
 * lines, logout and logout prompt strings. Most methods read their source once, when they are
 * called, and wrap the value in a single-value flow, so later changes reach the screen only when
 * the method is called again. Only the balance flows keep emitting, because they merge a cached
 * balance with the fetcher's results. Menu components come from the view config repository. They
 * are picked by section id and component type, then converted one by one, and any failures are
 * reported and dropped. String lookups are delegated to the injected string provider.
 */
package com.tormebex.sports.android.myaccount.interactor

import account3.AccountInteractor
import balance.BalanceStateHolder
import app.version2.VersionProvider
import balancerepository.DefaultBalanceRepository
import balance2.Balance
import com.tormebex.account.domain.balance.fetcher.BalanceFetcherFlow
import com.tormebex.config.model.AccountEntries
import com.tormebex.myaccount.account.presentationmodel.AccountBlock
import com.tormebex.myaccount.account.presentationmodel.AccountSection
import com.tormebex.myaccount.account.view.footerlistitem.FooterListItemState
import com.tormebex.myaccount.account.view.profitandlosssummary.ProfitAndLossSummaryState
import com.tormebex.repo.ValueRepository
import com.tormebex.sports.android.R
import com.tormebex.viewconfig.model.ViewComponentType
import com.tormebex.viewconfig.repository.DefaultingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import auth.login.LoginPreference
import auth.login.PrefSpecs
import logout.LogoutStrategy
import auth.logout.LogoutReason
import viewconfig.ViewConfig
import myaccount.mapping.AccountSectionsConverter
import myaccount.mapping.ComponentActionConverter
import app.myaccount.NavigableContentState
import reporting.reportFailure
import results.getOrNull
import strings.StringProvider
import viewconfig.Component as ViewConfigComponent

internal class SbkAccountInteractor(
    private val accountInfoRepository: BalanceStateHolder,
    private val balanceRepository: DefaultBalanceRepository,
    private val balanceFetcherFlow: BalanceFetcherFlow,
    private val appVersionProvider: VersionProvider,
    private val logoutStrategy: LogoutStrategy,
    private val accountMenuViewConfigRepository: DefaultingRepository<ViewConfig>,
    private val componentConverter: ComponentActionConverter,
    private val viewConfigConverter: AccountSectionsConverter,
    private val loginPreferenceRepository: ValueRepository<PrefSpecs>,
    private val accountMenuConfig: AccountEntries,
    private val stringProvider: StringProvider,
) : AccountInteractor, StringProvider by stringProvider {

  /**
   * Emits the main balance for each value of the merged balance flow, so subscribers get both the
   * cached balance and every fetched update.
   */
  override fun getMainBalance() =
      getBalance().map { balance -> balance.mainBalance }

  override fun getBonusBalance() =
      getBalance().map { balance -> balance.freeBetsBalance }

  /**
   * The whole view config is converted into blocks grouped by section, and the repository is read
   * only once, when this method is called.
   */
  override fun getAccountPageComponents(): Flow<Map<AccountSection, List<AccountBlock>>> = flowOf(
      accountMenuViewConfigRepository
          .get()
          .let(viewConfigConverter::convert)
  )

  override fun getAccountProfitAndLoss(): Flow<ProfitAndLossSummaryState> =
      accountInfoRepository.balance.profitLossData
        .let {
          // With no profit-loss data, the dates and amounts are empty and the result counts as
          // positive. It is visible only when it has both a non-blank refresh date and a converted
          // amount, so a refresh date with a null converted value stays hidden.
          flowOf(
            ProfitAndLossSummaryState(
              updatedDate = it?.lastRefresh ?: "",
              moneyAmountWithCurrency = it?.convertedProfitLoss?.amount ?: "",
              positiveResult = it?.convertedProfitLoss?.isProfit ?: true,
              visibility = !(it?.lastRefresh.isNullOrBlank() || it?.convertedProfitLoss == null)
            )
          )
        }

  /**
   * Only the first section with the navigation id is used, and within it only link components are
   * kept. A missing section or a null component list gives an empty list.
   */
  override fun getAccountNavigationComponents(): Flow<List<NavigableContentState>> =
      flowOf(
          accountMenuViewConfigRepository
              .get()
              .sections
              .firstOrNull { section ->
                section.sectionId == AccountSection.NAVIGATION_ACCOUNT_SECTION.value
              }?.components
              ?.filter { component -> component.type == ViewComponentType.LINK.rawName }
              ?.let(::convertComponents)
              ?: listOf()
      )

  /**
   * Works like the navigation list, but reads the actions section and keeps only button
   * components.
   */
  override fun getAccountActionComponents(): Flow<List<NavigableContentState>> =
      flowOf(
          accountMenuViewConfigRepository
              .get()
              .sections
              .firstOrNull { section ->
                section.sectionId == AccountSection.ACTIONS_ACCOUNT_SECTION.value
              }?.components
              ?.filter { component -> component.type == ViewComponentType.BUTTON.rawName }
              ?.let(::convertComponents)
              ?: listOf()
      )

  /**
   * Builds exactly three lines, each made of a localised label, a colon and a value, in the order
   * last login, account number, app version.
   */
  override fun getAccountFooterComponents(): Flow<List<FooterListItemState>> = flowOf(
      listOf(
          FooterListItemState(
              content = getString(R.string.my_account_footer_last_login) + ": " +
                  accountInfoRepository.balance.lastLoginDate
          ),
          FooterListItemState(
              content = getString(R.string.my_account_footer_id) + ": " +
                  accountInfoRepository.balance.accountNumber
          ),
          FooterListItemState(
              content = getString(R.string.my_account_footer_app_version) + ":  " +
                  appVersionProvider.version()
          )
      )
  )

  /**
   * Empty when the account info has no first name.
   */
  override fun getBalanceLoginLocale(): Flow<String> =
      flowOf(
          accountInfoRepository.balance.firstName ?: ""
      )

  /**
   * The logout call is deferred until the flow is collected, so every collection runs the logout
   * strategy again with the user-logout reason.
   */
  override fun logoutUser() =
      flow { emit(logoutStrategy.logout(null, LogoutReason.UserLogout)) }

  /**
   * Compares the stored pref specs with the auto-login specs by equality. Auto-login users get the
   * auto-login question, and every other preference gets the general question.
   */
  override fun getLocalisedStringOfLoggedInPreference(): String =
      if (loginPreferenceRepository.get() ==
          LoginPreference.autoLoginSpecs) {
        getString(R.string.my_account_logout_auto_login_question)
      } else {
        getString(R.string.my_account_logout_general_question)
      }

  /**
   * Uses the first entry titled account_profitLoss, and gives an empty string when there is no
   * such entry or its URL is null.
   */
  override fun getAccountStatementUrl(): String =
      accountMenuConfig.entries
        .find { entry -> entry.title == "account_profitLoss" }
        ?.destinationUrl ?: ""

  private fun convertComponents(
      viewConfigComponents: List<ViewConfigComponent>
  ): List<NavigableContentState> {
    val navigationComponent = mutableListOf<NavigableContentState>()
    // The map runs only for its side effects and its result is discarded. A failed conversion is
    // reported, then getOrNull turns it into null so it is skipped, leaving the successful items
    // in input order.
    viewConfigComponents.map { component ->
      componentConverter
          .convert(component)
          .also { result -> reportFailure(result) }
          .getOrNull()
          ?.let { navigableContentState ->
            navigationComponent.add(navigableContentState)
          }
    }
    return navigationComponent
  }

  /**
   * Starts from the cached balance, or a default Balance when none is cached. A failed fetch also
   * emits a default Balance instead of ending the flow.
   */
  private fun getBalance(): Flow<Balance> =
      merge(
          flowOf(balanceRepository.getBalance() ?: Balance()),
          balanceFetcherFlow.map { result -> result.getOrNull() ?: Balance() },
      )
}
