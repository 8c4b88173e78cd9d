/*
 * Lays out the account screen as a Scaffold whose top bar is a titled toolbar with a close icon
 * and whose body is AccountContent, inset by the Scaffold's padding. Every outward event reaches
 * the host through the single onExternalEvent callback as a ScreenStateWrapper. AccountAction
 * values on eventsFromExternalFlow are handed to AccountContent unchanged. With the defaults, no
 * external actions arrive and outward events are discarded.
 */
package com.tormebex.myaccount.account.screen

import account3.AccountAction
import account3.AccountInteractor
import account3.AccountScreenState
import account3.ScreenStateWrapper
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tormebex.myaccount.arch.model.JourneyId
import com.tormebex.sports.android.R
import com.tormebex.uikit.material.singlerowtoolbar.SingleRowToolbar
import androidx.compose.material.icons.Icons
import icons.CloseIcon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import navigation2.NavigableAction
import navigation2.NavigableState
import androidx.compose.ui.res.stringResource

@Composable
fun AccountScreen(
    modifier: Modifier = Modifier,
    interactor: AccountInteractor,
    eventsFromExternalFlow: Flow<AccountAction> = emptyFlow(),
    onExternalEvent: (ScreenStateWrapper) -> Unit = {},
) {
    // The close icon bypasses the interactor and reports a CLOSE journey to the host as a loaded
    // navigable state.
    Scaffold(
        modifier = modifier,
        topBar = {
            val title = stringResource(id = R.string.my_account_toolbar_title)
            SingleRowToolbar(
                titleText = title,
                navigationImageVector = Icons.Filled.CloseIcon,
                onNavigationIconClick = {
                    onExternalEvent(
                        ScreenStateWrapper.NavigableStateLoaded(state = NavigableState(
                            action = NavigableAction.JourneyAction(
                                id = JourneyId.CLOSE
                            )
                        )))
                }
            )
        },
    ) { innerPadding ->
        val contentModifier = Modifier.padding(innerPadding)
        // Rewraps each AccountScreenState from the content: button loading becomes
        // ButtonStateLoaded, button screen becomes ButtonStateWrapper, navigable loading becomes
        // NavigableStateEmpty, navigable screen becomes NavigableStateLoaded and navigable error
        // becomes NavigableStateError.
        AccountContent(
            modifier = contentModifier,
            interactor = interactor,
            eventsFromExternalFlow = eventsFromExternalFlow,
            onExternalEvent = { event ->
                when(event) {
                    is AccountScreenState.ButtonLoadingState -> onExternalEvent(ScreenStateWrapper.ButtonStateLoaded(event.state))
                    is AccountScreenState.ButtonScreenState -> onExternalEvent(ScreenStateWrapper.ButtonStateWrapper(event.state))
                    is AccountScreenState.NavigableLoadingState -> onExternalEvent(ScreenStateWrapper.NavigableStateEmpty(event.state))
                    is AccountScreenState.NavigableScreenState -> onExternalEvent(ScreenStateWrapper.NavigableStateLoaded(event.state))
                    is AccountScreenState.NavigableErrorState -> onExternalEvent(ScreenStateWrapper.NavigableStateError(event.state))
                }
            }
        )
    }
}
