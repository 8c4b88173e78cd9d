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

@Composable
fun SupportContent(
  modifier: Modifier = Modifier,
  interactor: FlowSource,
  viewModel: SupportViewModel = viewModel(factory = viewModelFactory { initializer { SupportViewModel(interactor) } }),
  onExternalEvent: (ListItemState) -> Unit = {}
) {
  val state by viewModel.state.collectAsState()

  // Keyed on Unit, so ArchDefault is sent each time this enters composition, not on recomposition.
  LaunchedEffect(Unit) {
    viewModel.send(ArchDefault)
  }

  // Keyed on viewModel so a replacement instance gets its events collected. Events other than
  // ListItemState are dropped.
  LaunchedEffect(viewModel) {
    viewModel.events.filterIsInstance<ListItemState>().onEach(onExternalEvent).collect()
  }

  // Only OnClick actions reach the view model. Other list actions are ignored.
  SimpleList(
    listItems = state.listItems,
    modifier = modifier,
    onUserClick = { action ->
      if (action is ListItemAction.OnClick) viewModel.send(StateUpdateAction(action.state))
    }
  )
}
