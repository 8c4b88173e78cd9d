/*
 * Renders an account preferences screen as a scrolling column driven by a view model's state. The
 * view model comes from the Compose viewModel factory, built around the given interactor. An
 * Initialize intent is sent on first composition, and one-off events of the action type go to the
 * caller. Sections in the state's layout config are drawn in order, and image list clicks return
 * to the view model as ItemClicked intents.
 */
package unnamed

import domain.AccountPreferencesAction
import domain.AccountPreferencesEvent
import accountpreferences.AccountPreferencesInteractor
import account.preferences.presentation.AccountPreferencesState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tormebex.myaccount.accountpreferences.presentationmodel.AccountPreferencesSection
import com.tormebex.myaccount.accountpreferences.viewmodel.AccountPreferencesViewModel
import com.tormebex.myaccount.view.imagelist.ImageList
import com.tormebex.myaccount.view.imagelistitem.ImageListItemAction
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

@Composable
fun AccountPreferencesContent(
    modifier: Modifier = Modifier,
    interactor: AccountPreferencesInteractor,
    viewModel: AccountPreferencesViewModel = viewModel { AccountPreferencesViewModel(interactor) },
    onExternalEvent: (AccountPreferencesAction) -> Unit = {}
) {
    val state = viewModel.state.collectAsState()

    // Keyed on Unit, so Initialize is sent once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.processIntent(AccountPreferencesEvent.Initialize)
    }

    // Forwards the view model's external actions to the caller
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so a new instance restarts collection; events that are not
        // actions are dropped.
        viewModel.singleEventsFlow
            .filterIsInstance<AccountPreferencesAction>()
            .onEach(onExternalEvent)
            .collect()
    }

    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        // Only the navigation section draws anything; other entries render nothing, and a
        // duplicated entry draws the list twice.
        state.value.layoutConfig.forEach { section ->
            if (section == AccountPreferencesSection.NAVIGATION_ACCOUNT_PREFERENCES_SECTION) {
                NavigationSection(state.value, viewModel)
            }
        }
    }
}

@Composable
fun NavigationSection(state: AccountPreferencesState, viewModel: AccountPreferencesViewModel) {
    ImageList(
        state.accountPreferences,
        Modifier.fillMaxSize()
    ) {
        // Item actions other than clicks are ignored.
        if (it is ImageListItemAction.OnClick) {
            viewModel.processIntent(AccountPreferencesEvent.ItemClicked(it.itemState))
        }
    }
}
