package com.tormebex.myaccount.account.viewmodel

import account3.AccountAction
import account3.AccountAction.AtomicAction
import account3.AccountAction.BlockOverlay
import account3.AccountAction.ClosedAction
import account3.AccountAction.DisabledAction
import account3.AccountAction.DismissAction
import account3.AccountAction.EnabledAction
import account3.AccountAction.ErrorAction
import account3.AccountAction.ForcedAction
import account3.AccountAction.HiddenAction
import account3.AccountAction.IdleAction
import account3.AccountAction.LogoutAction
import account3.AccountAction.OpenedAction
import account3.AccountAction.RetryAction
import account3.AccountAction.VisibleAction
import account3.AccountButtonsReducer
import account3.AccountFooterReducer
import account3.AccountIntent.ButtonLoadingState
import account3.AccountIntent.ButtonScreenState
import account3.AccountIntent.NavigableErrorState
import account3.AccountIntent.NavigableLoadingState
import account3.AccountIntent.NavigableScreenState
import account3.AccountInteractor
import account3.AccountMenuReducer
import account3.AccountNameReducer
import account3.BonusBalanceReducer
import account3.ButtonStateReducer
import account3.ConnectionErrorReducer
import account3.IdentityReducer
import account3.LogoutDialogReducer
import account3.LogoutTextReducer
import account3.MainBalanceReducer
import account3.NavigableStateReducer
import account3.ProfitAndLossReducer
import account3.SetNavigableState
import account3.ViewConfigReducer
import app.account3.AccountState
import app.account3.LogoutDialog
import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.Intent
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

class AccountViewModel constructor(@JvmField val accountInteractor: AccountInteractor) : BaseViewModel(null) {

    /**
     * State before any reducer runs: no content loaded, the logout dialog is hidden and no
     * connection error is shown.
     */
    override fun initialState(): ViewState = AccountState(
        emptyMap(),
        "",
        "",
        "",
        ProfitAndLossSummaryState(7, true),
        emptyList(),
        emptyList(),
        emptyList(),
        LogoutDialog.Hidden,
        ConnectionErrorState.Hidden
    )

    /**
     * Reducers not matched here produce no intent.
     */
    override fun toIntent(state: StateReducer): Intent? =
        when (state) {
            is ButtonStateReducer -> ButtonScreenState(state.buttonState)
            is NavigableStateReducer -> NavigableLoadingState(state.navigableState)
            is IdentityReducer -> NavigableScreenState(NavigableState(JourneyAction(JourneyId.CLOSE)))
            is SetNavigableState -> NavigableErrorState(state.navigableState)
            is LogoutTextReducer ->
                when (state.itemState.action) {
                    is JourneyAction -> {
                        when ((state.itemState.action as JourneyAction).id) {
                            // A logout journey produces no intent, so it is not forwarded as a
                            // button loading state. Every other journey, and any non-journey
                            // action, becomes ButtonLoadingState.
                            JourneyId.LOGOUT -> null
                            else -> ButtonLoadingState(state.itemState)
                        }
                    }
                    else -> ButtonLoadingState(state.itemState)
                }

            else -> null
        }

    /**
     * flatMapLatest is marked experimental in kotlinx.coroutines, so this opt-in is required.
     */
    @ExperimentalCoroutinesApi
    override fun Flow<AccountAction>.handleIntent(): Flow<StateReducer> =
        merge(
            filterIsInstance<VisibleAction>().flatMapLatest {
                // flatMapLatest cancels the previous fetch when a new VisibleAction arrives. An
                // error ends the inner flow with a single ConnectionErrorReducer, but the merged
                // flow keeps collecting later actions.
                accountInteractor.getViewConfig()
                    .map { ViewConfigReducer(it) }
                    .catch<StateReducer> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<OpenedAction>().flatMapLatest {
                // One OpenedAction starts three independent loads (name, main and bonus balance).
                // A failure in one emits ConnectionErrorReducer and ends only that stream, leaving
                // the other two running.
                accountInteractor.getAccountName()
                    .map { AccountNameReducer(it) }
                    .catch<StateReducer> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<OpenedAction>().flatMapLatest {
                accountInteractor.getMainBalance()
                    .map { MainBalanceReducer(it) }
                    .catch<StateReducer> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<OpenedAction>().flatMapLatest {
                accountInteractor.getBonusBalance()
                    .map { BonusBalanceReducer(it) }
                    .catch<StateReducer> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<DisabledAction>().map { ButtonStateReducer(it.buttonState) },

            filterIsInstance<EnabledAction>().flatMapLatest {
                val profitLossFlowV1 = accountInteractor.getProfitAndLoss()
                profitLossFlowV1
                    .map { ProfitAndLossReducer(it) }
                    .catch<StateReducer> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<ClosedAction>().flatMapLatest {
                accountInteractor.getAccountMenu()
                    .map { AccountMenuReducer(it) }
                    .catch<StateReducer> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<HiddenAction>().map { NavigableStateReducer(it.navigableState) },

            filterIsInstance<DismissAction>().flatMapLatest {
                accountInteractor.getAccountFooter()
                    .map { AccountFooterReducer(it) }
                    .catch<StateReducer> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<RetryAction>().flatMapLatest {
                accountInteractor.getAccountButtons()
                    .map { AccountButtonsReducer(it) }
                    .catch<StateReducer> { emit(ConnectionErrorReducer) }
            },

            filterIsInstance<AtomicAction>().map { LogoutTextReducer(it.itemState) },

            filterIsInstance<LogoutAction>().map { LogoutDialogReducer(true) },

            filterIsInstance<IdleAction>().flatMapLatest {
                // This is the only load with no catch to turn a failure into
                // ConnectionErrorReducer. Every emission from logout() maps to IdentityReducer,
                // and a new IdleAction cancels a logout still in progress.
                accountInteractor.logout().map { IdentityReducer }
            },

            filterIsInstance<ErrorAction>().map { SetNavigableState(it.navigableState) },

            filterIsInstance<BlockOverlay>().map { LogoutDialogReducer(false) },

            filterIsInstance<ForcedAction>().map { IdentityReducer }
        )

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
