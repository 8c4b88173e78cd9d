/*
 * Builds a scrollable screen whose sections come from the state's layout configuration.
 * TalviRelContent gets a view model built with the interactor, collects its state, sends one
 * refresh intent when it enters composition and passes external events to the caller. Clicks in
 * the image list and the footer text go back to the view model as item intents, and the resulting
 * state reaches the screen again through the collected state.
 */
package com.tormebex.myaccount.talvirel.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import event.ExternalEvent
import presentation.ItemAction
import com.tormebex.sports.android.myaccount.interactor.TalviRelInteractor
import com.tormebex.myaccount.talvirel.presentationmodel.TalviRelSection
import talvirel.TalviRelState
import com.tormebex.myaccount.talvirel.viewmodel.TalviRelViewModel
import com.tormebex.myaccount.view.imagelist.ImageList
import com.tormebex.myaccount.view.imagelistitem.ImageListItemAction
import com.tormebex.myaccount.view.navigabletext.NavigableText
import com.tormebex.myaccount.view.navigabletext.NavigableTextAction
import com.tormebex.myaccount.view.text.itemDescription
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Used by the header and footer sections only; the image list gets no padding.
 */
private val ContentPadding = 20.dp

@Composable
private fun NavigationSection(state: TalviRelState, viewModel: TalviRelViewModel) {
    // A click on an image item sends ItemUpdated with that item's state, and the when matches only
    // OnClick.
    ImageList(
        state.navigationItems,
        Modifier.fillMaxWidth(),
        onClick = {
            when (it) {
                is ImageListItemAction.OnClick ->
                    viewModel.processIntent(ItemAction.ItemUpdated(it.itemState))
            }
        }
    )
}

@Composable
private fun PostNavigationSection(
    state: TalviRelState,
    viewModel: TalviRelViewModel
) {
    // A footer click sends ItemLoaded, not ItemUpdated, carrying the clicked text's state.
    NavigableText(
        Modifier
            .fillMaxWidth()
            .padding(ContentPadding),
        state.footer,
        onClick = {
            when (it) {
                is NavigableTextAction.OnClick ->
                    viewModel.processIntent(ItemAction.ItemLoaded(it.state))
            }
        }
    )
}

@Composable
private fun PreNavigationSection(state: TalviRelState) {
    itemDescription(
        Modifier
            .fillMaxWidth()
            .padding(ContentPadding),
        state.header
    )
}

@Composable
fun TalviRelContent(
    modifier: Modifier = Modifier,
    interactor: TalviRelInteractor,
    viewModel: TalviRelViewModel = viewModel(
        factory = viewModelFactory {
            // This factory runs only when the ViewModelStoreOwner holds no TalviRelViewModel
            // yet, so later calls reuse the first instance and ignore a different interactor.
            addInitializer(TalviRelViewModel::class) {
                TalviRelViewModel(interactor)
            }
        }
    ),
    onExternalEvent: (ExternalEvent) -> Unit = {}
) {
    // The cast requires the state value to be a TalviRelState, and any other type throws a
    // ClassCastException during composition.
    val state = viewModel.state.collectAsState().value as TalviRelState

    // The Unit key makes this run once each time the screen enters composition, not on
    // recomposition, so leaving and coming back refreshes again.
    LaunchedEffect(Unit) {
        viewModel.processIntent(ItemAction.Refreshing)
    }

    // Event handling
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so collection restarts if a different instance is passed, and
        // filterIsInstance passes on only ExternalEvent values.
        viewModel.externalEventsFlow.filterIsInstance<ExternalEvent>().collect {
            onExternalEvent(it)
        }
    }

    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .verticalScroll(scrollState)
    ) {

        // Sections appear in list order, a repeated entry draws its section twice, and an empty
        // list leaves the column blank.
        state.layoutConfig.forEach { section ->

            when (section) {

                TalviRelSection.PRE_NAVIGATION_SAFER_GAMBLING_SECTION ->
                    PreNavigationSection(state)

                TalviRelSection.NAVIGATION_SAFER_GAMBLING_SECTION ->
                    NavigationSection(state, viewModel)

                TalviRelSection.POST_NAVIGATION_SAFER_GAMBLING_SECTION ->
                    PostNavigationSection(state, viewModel)
            }
        }
    }

}
