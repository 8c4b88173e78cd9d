/*
 * Turns a stream of AccountAction intents into a stream of StateReducer values for an AccountState
 * screen, and turns some of those reducers into external events. process merges one branch per
 * action type. Branches that load data call AccountInteractor through flatMapLatest, so a repeated
 * action cancels the load still running for that type. Each loading branch turns its own failure
 * into ConnectionErrorReducer. blockIntentMap links each account block or section to the action
 * that loads it.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.AccountAction.ButtonsAction
import account3.AccountAction.LoadingAction
import account3.AccountAction.ClosedAction
import account3.AccountAction.DisabledAction
import account3.AccountAction.ButtonStateAction
import account3.AccountAction.NavigableStateAction
import account3.AccountAction.DismissAction
import account3.AccountAction.EnabledAction
import account3.AccountAction.NavigableAction
import account3.AccountAction.NoneAction
import account3.AccountAction.HiddenAction
import account3.AccountAction.IdleAction
import account3.AccountAction.ConnectionErrorAction
import account3.AccountAction.OpenedAction
import account3.AccountAction.RetryAction
import account3.AccountAction.VisibleAction
import account3.AccountButtonsReducer
import account3.SetAccountFooter
import account3.AccountScreenState.ButtonLoadingState
import account3.AccountScreenState.ButtonScreenState
import account3.AccountScreenState.NavigableErrorState
import account3.AccountScreenState.NavigableLoadingState
import account3.AccountScreenState.NavigableScreenState
import account3.AccountInteractor
import account3.SetAccountMenu
import account3.AccountNameReducer
import account3.BonusBalanceReducer
import account3.ButtonStateReducer
import account3.ConnectionErrorReducer
import account3.IdentityReducer
import account3.ResetBlockReducer
import account3.LogoutTextReducer
import account3.SetMainBalance
import account3.NavigableStateReducer
import account3.SetProfitAndLoss
import account3.SetNavigableState
import account3.ErrorMessageReducer
import app.account3.AccountState
import app.account3.LogoutDialog
import com.tormebex.core.arch.BaseViewModel
import event.ExternalEvent
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.account.presentationmodel.AccountBlock
import com.tormebex.myaccount.account.presentationmodel.AccountSection
import com.tormebex.myaccount.account.view.profitandlosssummary.ProfitAndLossSummaryState
import com.tormebex.myaccount.arch.model.JourneyId
import com.tormebex.myaccount.connectionerror.ConnectionErrorState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import navigation2.NavigableAction.JourneyAction
import navigation2.NavigableState

class AccountViewModel constructor(@JvmField val accountInteractor: AccountInteractor) : BaseViewModel<AccountAction, ViewState>(null) {

    /**
     * The arguments are positional, so reordering AccountState's constructor parameters would
     * silently put values in the wrong fields. The screen starts with every text empty, no
     * profit-and-loss figures, empty lists, the logout dialog hidden and no connection error.
     */
    override fun createInitialState(): ViewState = AccountState(
        emptyMap(),
        "",
        "",
        "",
        ProfitAndLossSummaryState(),
        emptyList(),
        emptyList(),
        emptyList(),
        LogoutDialog.Hidden,
        ConnectionErrorState.EmptyError
    )

    /**
     * The first matching branch wins, and any reducer not listed yields null, meaning no event.
     * Both NoneAction and the logout stream emit IdentityReducer, so each of them produces a
     * navigation event with the CLOSE journey.
     */
    override fun toExternalEvent(state: StateReducer<ViewState>): ExternalEvent? =
        when (state) {
            is ButtonStateReducer -> ButtonScreenState(state.buttonState)
            is NavigableStateReducer -> NavigableLoadingState(state.navigableState)
            is IdentityReducer -> NavigableScreenState(NavigableState(JourneyAction(JourneyId.CLOSE)))
            is SetNavigableState -> NavigableErrorState(state.navigableState)
            is LogoutTextReducer ->
                when (state.itemState.action) {
                    is JourneyAction -> {
                        // The cast repeats the type check above by reading action a second time,
                        // so it relies on that property returning the same object both times.
                        when ((state.itemState.action as JourneyAction).id) {
                            // A JourneyAction with id LOGOUT yields no event. Any other journey
                            // id, or an action that is not a JourneyAction, yields
                            // ButtonLoadingState carrying the item state.
                            JourneyId.LOGOUT -> null
                            else -> ButtonLoadingState(state.itemState)
                        }
                    }
                    else -> ButtonLoadingState(state.itemState)
                }

            else -> null
        }

    /**
     * Required because flatMapLatest is marked experimental in kotlinx.coroutines.
     */
    @ExperimentalCoroutinesApi
    override fun process(intents: Flow<AccountAction>): Flow<StateReducer<ViewState>> = with(intents) {
        // Each filterIsInstance branch collects intents separately. If intents is a cold flow, it
        // restarts once per branch, so every branch sees the same actions only when the source is
        // shared. Reducers from different branches interleave in the order they are produced, with
        // no ordering between branches.
        merge(
            filterIsInstance<VisibleAction>().flatMapLatest {
                // The page-component flow and this view model are handed to LoadViewConfigFlow. A
                // failure anywhere in that flow becomes ConnectionErrorReducer and ends the load,
                // and a new VisibleAction cancels it and starts over.
                LoadViewConfigFlow(accountInteractor.getAccountPageComponents(), this@AccountViewModel)
                    .catch<StateReducer<ViewState>> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<OpenedAction>().flatMapLatest {
                // OpenedAction loads the name, DisabledAction and HiddenAction the main and bonus
                // balances. A failure in one emits ConnectionErrorReducer and ends only that
                // stream, leaving the other two running.
                accountInteractor.getBalanceLoginLocale()
                    .map { AccountNameReducer(it) }
                    .catch<StateReducer<ViewState>> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<DisabledAction>().flatMapLatest {
                // The catch sits after map, so an exception from SetMainBalance is also reported
                // as a connection error. A second DisabledAction cancels the running balance
                // collection and starts a new one.
                accountInteractor.getMainBalance()
                    .map { SetMainBalance(it) }
                    .catch<StateReducer<ViewState>> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<HiddenAction>().flatMapLatest {
                // Follows the same cancel-and-restart rule, here for the bonus balance.
                accountInteractor.getBonusBalance()
                    .map { BonusBalanceReducer(it) }
                    .catch<StateReducer<ViewState>> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<ButtonStateAction>().map { ButtonStateReducer(it.state) },

            filterIsInstance<EnabledAction>().flatMapLatest {
                // Each EnabledAction asks the interactor for a fresh profit-and-loss flow. Only
                // the newest of these flows is collected.
                val profitLossFlowV1 = accountInteractor.getAccountProfitAndLoss()
                profitLossFlowV1
                    .map { SetProfitAndLoss(it) }
                    .catch<StateReducer<ViewState>> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<ClosedAction>().flatMapLatest {
                // ClosedAction is the action blockIntentMap assigns to the navigation section. Its
                // menu components become SetAccountMenu.
                accountInteractor.getAccountNavigationComponents()
                    .map { SetAccountMenu(it) }
                    .catch<StateReducer<ViewState>> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<NavigableStateAction>().map { NavigableStateReducer(it.state) },

            filterIsInstance<DismissAction>().flatMapLatest {
                // DismissAction is mapped from the footer block, and the footer components it
                // loads become SetAccountFooter.
                accountInteractor.getAccountFooterComponents()
                    .map { SetAccountFooter(it) }
                    .catch<StateReducer<ViewState>> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<RetryAction>().flatMapLatest {
                // RetryAction is mapped from the actions section, and the button components it
                // loads become AccountButtonsReducer. ButtonsAction later passes those button
                // states to LogoutTextReducer.
                accountInteractor.getAccountActionComponents()
                    .map { AccountButtonsReducer(it) }
                    .catch<StateReducer<ViewState>> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<ButtonsAction>().map { LogoutTextReducer(it.state, accountInteractor::getLocalisedStringOfLoggedInPreference) },

            filterIsInstance<ConnectionErrorAction>().map { ErrorMessageReducer(it.state) },

            filterIsInstance<IdleAction>().flatMapLatest {
                // A failure emits ConnectionErrorReducer and ends only this stream. Every emission
                // from logoutUser() maps to IdentityReducer, and a new IdleAction cancels a logout
                // still in progress.
                accountInteractor.logoutUser().map { IdentityReducer() }
                    .catch<StateReducer<ViewState>> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<NavigableAction>().map { SetNavigableState(it.state) },

            filterIsInstance<LoadingAction>().map { ResetBlockReducer },

            filterIsInstance<NoneAction>().map { IdentityReducer() }
        )
    }

    /**
     * The keys mix AccountBlock and AccountSection values, hence the Any key type. mutableMapOf
     * gives a LinkedHashMap, so iteration follows the listed order. A block with no entry looks up
     * as null.
     */
    companion object {
        // Intent that loads each account block or section.
        @JvmField
        val blockIntentMap: Map<Any, AccountAction> = mutableMapOf<Any, AccountAction>(
            AccountBlock.SALUTATION_ACCOUNT_BLOCK to OpenedAction,
            AccountBlock.MAIN_BALANCE_ACCOUNT_BLOCK to DisabledAction,
            AccountBlock.BONUS_BALANCE_ACCOUNT_BLOCK to HiddenAction,
            AccountBlock.PROFIT_LOSS_ACCOUNT_BLOCK to EnabledAction,
            AccountSection.ACTIONS_ACCOUNT_SECTION to RetryAction,
            AccountSection.NAVIGATION_ACCOUNT_SECTION to ClosedAction,
            AccountBlock.FOOTER_ACCOUNT_BLOCK to DismissAction
        )
    }
}
