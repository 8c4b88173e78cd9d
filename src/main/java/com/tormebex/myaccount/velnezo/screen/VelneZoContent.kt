/*
 * Shows a vertically scrollable column with an expandable balance card list above a described
 * button, both drawn from state collected from the view model. When the content appears, it asks
 * the view model to load that state. A second effect passes each StateHolder external event to the
 * caller. Button clicks are turned back into intents for the same view model.
 */
package com.tormebex.myaccount.velnezo.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.balance2.VelneZoInteractor
import app.balance2.ItemStateWrapper
import balanceinformationcontract.LoadBalanceCardListIntent as LoadBalances
import balanceinformationcontract.LoadViewPromotionsIntent
import app.balance2.StateHolder
import app.myaccount.toNavigableContentState
import com.tormebex.myaccount.velnezo.view.balancecardlist.ExpandableBalanceCardList
import com.tormebex.myaccount.velnezo.view.describedbutton.DescribedButton
import com.tormebex.myaccount.velnezo.viewmodel.VelneZoViewModel
import com.tormebex.uikit.material.primarybutton.Action
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Used as dp for the vertical padding of the card list, so 28 dp goes above it and 28 dp below, 56
 * dp in total.
 */
public val BalanceCardSpacing: Float = 28f

@Composable
public fun VelneZoContent(
    modifier: Modifier = Modifier,
    interactor: VelneZoInteractor,
    viewModel: VelneZoViewModel = viewModel(
        factory = viewModelFactory {
            // The viewModel() factory runs only when the current ViewModelStoreOwner has no view
            // model of this type yet, so a different interactor passed in on a later recomposition
            // does not build a new one.
            initializer { VelneZoViewModel(interactor) }
        }
    ),
    onExternalEvent: (StateHolder) -> Unit = {}
) {
    // ViewModel
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, this runs once each time the content enters composition: balances are
    // requested first, then the promotions button.
    LaunchedEffect(Unit) {
        viewModel.processIntent(LoadBalances)
        viewModel.processIntent(LoadViewPromotionsIntent)
    }

    // Forward external events from the view model to the caller
    LaunchedEffect(viewModel) {
        // Events of other types are dropped. Collection restarts only when a different view model
        // instance is supplied.
        viewModel.externalEventsFlow.filterIsInstance<StateHolder>().collect { onExternalEvent(it) }
    }

    // Layout
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExpandableBalanceCardList(
            state = state.balanceCardListState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = BalanceCardSpacing.dp),
        )

        DescribedButton(
            state = state.viewPromotionsButtonState,
            modifier = Modifier
                .fillMaxWidth(),
            onClick = { action: Action ->
                (action as? Action.OnClick)?.let {
                    // Only OnClick actions are handled. Their state is converted to a navigable
                    // content state, wrapped, and sent as an intent.
                    ItemStateWrapper(it.state.toNavigableContentState()).also { viewModel.processIntent(it) }
                }
            })
    }
}
