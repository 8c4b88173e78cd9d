/*
 * Renders the account screen as one vertically scrolling column whose sections come from the
 * state's layout config, in the order that config lists them. The entry composable collects the
 * view model's state, sends VisibleAction on entry, feeds actions from the host's flow into
 * processIntent and passes AccountScreenState events back out through onExternalEvent. Every
 * section and block helper reads the same State object and turns clicks into AccountAction intents
 * on that view model, so screen changes go through processIntent rather than being made here.
 */
package com.tormebex.myaccount.account.screen

import account3.AccountAction
import account3.AccountInteractor
import account3.AccountScreenState
import app.account3.AccountState
import app.account3.LogoutDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.tormebex.myaccount.account.presentationmodel.AccountBlock
import com.tormebex.myaccount.account.presentationmodel.AccountSection
import com.tormebex.myaccount.account.view.footerlist.FooterList
import com.tormebex.myaccount.account.view.navigablebalanceheader.BonusBalance
import com.tormebex.myaccount.account.view.navigablebalanceheader.MainBalance
import com.tormebex.myaccount.account.view.navigablebalanceheader.Salutation
import com.tormebex.myaccount.account.view.profitandlosssummary.ProfitAndLossSummary
import com.tormebex.myaccount.account.viewmodel.AccountViewModel
import com.tormebex.myaccount.arch.model.JourneyId
import com.tormebex.myaccount.connectionerror.ConnectionError
import com.tormebex.myaccount.connectionerror.ConnectionErrorState
import com.tormebex.myaccount.view.simplealertdialog.SimpleAlertDialog
import com.tormebex.myaccount.view.simplealertdialog.SimpleAlertDialogAction
import com.tormebex.myaccount.view.simplealertdialog.SimpleAlertState
import com.tormebex.myaccount.view.simplelist.SimpleList
import com.tormebex.myaccount.view.simplelistitem.ListItemAction
import com.tormebex.sports.android.R
import com.tormebex.uikit.material.primarybutton.Action
import com.tormebex.uikit.material.primarybuttonsgroup.PrimaryButtonsGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import app.myaccount.toNavigableContentState
import navigation2.NavigableAction
import navigation2.NavigableState
import java.util.Locale

/**
 * SidePadding and ContentPadding both resolve to MediumPadding (20.dp) and TopPadding to
 * SmallPadding (16.dp), so changing MediumPadding moves the side margins, the action group's top
 * inset and the salutation's top inset together.
 */
private val SmallPadding = 16.dp
private val MediumPadding = 20.dp

private val ContentPadding = MediumPadding

private val ButtonSpacing = 11.dp

private val SidePadding = ContentPadding

private val TopPadding = SmallPadding

@Composable
internal fun AccountContent(
    modifier: Modifier = Modifier,
    interactor: AccountInteractor,
    viewModel: AccountViewModel =
        viewModel(
            factory =
                viewModelFactory {
                    // The factory only runs when no AccountViewModel exists yet for the current
                    // ViewModelStoreOwner; later compositions get the stored instance back, so an
                    // interactor passed on a later call is not used.
                    initializer { AccountViewModel(interactor) }
                },
        ),
    eventsFromExternalFlow: Flow<AccountAction> = emptyFlow(),
    onExternalEvent: (AccountScreenState) -> Unit = {},
) {
    // The cast is unchecked under generic erasure, so it cannot fail here; a value of another type
    // would only fail where AccountState members are read.
    @Suppress("UNCHECKED_CAST")
    val state = viewModel.state.collectAsState() as State<AccountState>

    // Keyed on Unit, this runs once when AccountContent enters composition, not on recomposition;
    // leaving and re-entering composition sends VisibleAction again.
    LaunchedEffect(Unit) {
        viewModel.processIntent(AccountAction.VisibleAction)
    }

    // Forwards the view model's events that the host has to handle.
    LaunchedEffect(viewModel) {
        // Keyed on viewModel, so collection restarts if a different instance is supplied; events
        // of any other type are dropped by filterIsInstance.
        viewModel.externalEventsFlow
            .filterIsInstance<AccountScreenState>()
            .collect { onExternalEvent(it) }
    }

    // Keyed on Unit, so the flow passed on first composition keeps being collected and a different
    // flow passed later is ignored; the default emptyFlow completes at once and forwards nothing.
    LaunchedEffect(Unit) {
        eventsFromExternalFlow.collect {
            viewModel.processIntent(it)
        }
    }

    Column(modifier = modifier.verticalScroll(state = rememberScrollState())) {
        // Any error state other than EmptyError shows the error block above every section, before
        // the layout config is walked.
        if (state.value.connectionError !is ConnectionErrorState.EmptyError) {
            ConnectionErrorBlock(state.value.connectionError)
        }
        // Iteration order of the config is the on-screen order; the components list is only read
        // by the pre-actions and footer sections, and the post-actions section renders nothing.
        state.value.accountLayoutConfig.forEach { (section, components) ->
            when (section) {
                AccountSection.PRE_ACTIONS_ACCOUNT_SECTION -> PreActionsSection(state, viewModel, components)
                AccountSection.ACTIONS_ACCOUNT_SECTION -> ActionsSection(state, viewModel)
                AccountSection.POST_ACTIONS_ACCOUNT_SECTION -> Unit
                AccountSection.NAVIGATION_ACCOUNT_SECTION -> NavigationSection(state, viewModel)
                AccountSection.FOOTER_ACCOUNT_SECTION -> FooterSection(state, components)
            }
        }
    }
}

@Composable
private fun ActionsSection(
    state: State<AccountState>,
    viewModel: AccountViewModel,
) {
    // Only Action.OnClick clicks reach the view model, with the button's state converted to
    // navigable content. After the group, the logout dialog is drawn only while logoutDialog is
    // Displayed, and its labels are upper-cased with Locale.ROOT so the casing does not depend on
    // the device locale.
    PrimaryButtonsGroup(
        state = state.value.accountButtons,
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(
                    start = SidePadding,
                    top = ContentPadding,
                    end = SidePadding,
                    bottom = ButtonSpacing,
                ),
        onClick = {
            if (it is Action.OnClick) {
                viewModel.processIntent(AccountAction.ButtonStateAction(it.state.toNavigableContentState()))
            }
        },
    )
    (state.value.logoutDialog as? LogoutDialog.Displayed)?.let { logout ->
        SimpleAlertDialog(
            state = SimpleAlertState(
                description = logout.logoutText,
                confirmButton = stringResource(R.string.my_account_logout_confirm).uppercase(Locale.ROOT),
                dismissButton = stringResource(R.string.my_account_logout_cancel).uppercase(Locale.ROOT),
            ),
            onClick = {
                when (it) {
                    is SimpleAlertDialogAction.Confirm -> viewModel.processIntent(AccountAction.IdleAction)
                    is SimpleAlertDialogAction.Dismiss -> viewModel.processIntent(AccountAction.LoadingAction)
                }
            },
        )
    }
}

@Composable
private fun BonusBalanceBlock(
    state: State<AccountState>,
    viewModel: AccountViewModel,
) {
    // Zero top and bottom padding puts this block directly under the previous one; a tap opens the
    // BALANCE_INFORMATION journey, the same target as the main balance.
    BonusBalance(
        state = state.value.bonusBalance,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = SidePadding,
                    top = 0.dp,
                    end = SidePadding,
                    bottom = 0.dp,
                ),
    ) {
        viewModel.processIntent(AccountAction.NavigableStateAction(NavigableState(action = NavigableAction.JourneyAction(JourneyId.BALANCE_INFORMATION))))
    }
}

@Composable
private fun ConnectionErrorBlock(state: ConnectionErrorState) {
    // Fills the width without padding, so the error spans the full column.
    ConnectionError(
        state = state,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun FooterSection(
    state: State<AccountState>,
    components: List<AccountBlock>,
) {
    // The footer is drawn only when the config lists FOOTER_ACCOUNT_BLOCK for this section;
    // otherwise the section stays empty even though it appears in the config.
    if (components.contains(AccountBlock.FOOTER_ACCOUNT_BLOCK)) {
        FooterList(
            modifier =
                Modifier
                    .fillMaxWidth(),
            state = state.value.accountFooter,
        )
    }
}

@Composable
private fun MainBalanceBlock(
    state: State<AccountState>,
    viewModel: AccountViewModel,
) {
    // TopPadding (16.dp) on top and none below; the tap target matches the bonus balance block.
    MainBalance(
        state = state.value.mainBalance,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = SidePadding,
                    top = TopPadding,
                    end = SidePadding,
                    bottom = 0.dp,
                ),
    ) {
        viewModel.processIntent(AccountAction.NavigableStateAction(NavigableState(action = NavigableAction.JourneyAction(JourneyId.BALANCE_INFORMATION))))
    }
}

@Composable
private fun NavigationSection(
    state: State<AccountState>,
    viewModel: AccountViewModel,
) {
    // Only ListItemAction.OnClick items are forwarded, wrapped as ButtonsAction with the tapped
    // item's state; other list actions are ignored.
    SimpleList(
        state = state.value.accountMenu,
        modifier = Modifier.fillMaxWidth(),
        onClick = { action ->
            if (action is ListItemAction.OnClick) {
                viewModel.processIntent(AccountAction.ButtonsAction(action.state))
            }
        },
    )
}

@Composable
private fun PreActionsSection(
    state: State<AccountState>,
    viewModel: AccountViewModel,
    components: List<AccountBlock>,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
    ) {
        // Blocks render in list order and a duplicated entry renders twice; block types not
        // handled here, such as the footer block, render nothing in this section.
        components.forEach { component ->
            when (component) {
                AccountBlock.SALUTATION_ACCOUNT_BLOCK -> SalutationBlock(state)
                AccountBlock.MAIN_BALANCE_ACCOUNT_BLOCK -> MainBalanceBlock(state, viewModel)
                AccountBlock.BONUS_BALANCE_ACCOUNT_BLOCK -> BonusBalanceBlock(state, viewModel)
                AccountBlock.PROFIT_LOSS_ACCOUNT_BLOCK -> ProfitAndLossSummaryBlock(state, viewModel)
                else -> Unit
            }
        }
    }
}

@Composable
private fun ProfitAndLossSummaryBlock(
    state: State<AccountState>,
    viewModel: AccountViewModel,
) {
    // The visibility flag gates the whole block including its padding, so a hidden summary takes
    // no space in the column.
    if (state.value.profitAndLossSummary.visibility) {
        ProfitAndLossSummary(
            state = state.value.profitAndLossSummary,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = SidePadding,
                        top = SmallPadding,
                        end = SidePadding,
                        bottom = 0.dp,
                    ),
        ) {
            viewModel.processIntent(
                AccountAction.NavigableAction(
                    state =
                        NavigableState(
                            action = NavigableAction.UrlAction(url = viewModel.accountInteractor.getAccountStatementUrl()),
                        ),
                ),
            )
        }
    }
}

@Composable
private fun SalutationBlock(state: State<AccountState>) {
    // MediumPadding (20.dp) on top separates the greeting from whatever precedes it in the
    // pre-actions column.
    Salutation(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = SidePadding,
                    top = MediumPadding,
                    end = SidePadding,
                    bottom = 0.dp,
                ),
        state = state.value.accountName,
    )
}
