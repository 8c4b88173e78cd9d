/*
 * Shows a support list driven by a view model built from the given interactor. It collects the
 * view model's state, sends a default intent once, passes list-item external events to the caller
 * and turns item clicks into state-update intents.
 */
package com.tormebex.myaccount.support.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.arch.ArchDefault
import app.arch.FlowSource
import app.arch.ListItemState
import app.arch.StateUpdateAction
import com.tormebex.myaccount.support.viewmodel.SupportViewModel
import com.tormebex.myaccount.view.simplelist.SimpleList
import com.tormebex.myaccount.view.simplelistitem.ListItemAction
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import support.SupportState

@Composable
fun SupportContent(
  modifier: Modifier = Modifier,
  interactor: FlowSource,
  viewModel: SupportViewModel = viewModel(factory = viewModelFactory { initializer { SupportViewModel(interactor) } }),
  onExternalEvent: (ListItemState) -> Unit = {}
) {
  val state by viewModel.state.collectAsState()

  LaunchedEffect(Unit) {
    // Keyed on Unit, so it runs once per entry into composition.
    viewModel.processIntent(ArchDefault.INSTANCE)
  }

  LaunchedEffect(viewModel) {
    // Restarts only when the view model changes, so a new onExternalEvent lambda is not picked up.
    viewModel.externalEventsFlow.filterIsInstance<ListItemState>().onEach(onExternalEvent).collect()
  }

  // The cast fails if the state is not a SupportState; non-click actions are ignored.
  SimpleList(
    state = (state as SupportState).listItems,
    modifier = modifier,
    onClick = { action ->
      if (action is ListItemAction.OnClick) viewModel.processIntent(StateUpdateAction(action.state))
    }
  )
}
