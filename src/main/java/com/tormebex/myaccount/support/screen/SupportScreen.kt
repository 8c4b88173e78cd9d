/*
 * Builds the support screen as a Scaffold with a titled back-arrow toolbar above SupportContent,
 * and turns both toolbar clicks and content events into ScreenState values sent through the single
 * onExternalEvent callback, so the caller handles navigation and list actions.
 */
package com.tormebex.myaccount.support.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.arch.FlowSource
import app.arch.ListItemState
import app.arch.ScreenState
import androidx.compose.ui.res.stringResource
import com.tormebex.myaccount.arch.model.JourneyId
import com.tormebex.sports.android.R
import com.tormebex.uikit.material.singlerowtoolbar.SingleRowToolbar
import androidx.compose.material.icons.Icons
import icons.ArrowBackIcon
import navigation2.NavigableAction
import navigation2.NavigableState

/**
 * Because onExternalEvent defaults to a no-op, a caller that passes no handler gets a screen whose
 * back button and list events do nothing.
 */
@Composable
internal fun SupportScreen(
    modifier: Modifier = Modifier,
    interactor: FlowSource,
    onExternalEvent: (ScreenState) -> Unit = {}
) {
    // The caller's modifier goes on the Scaffold, while the content gets a fresh Modifier padded
    // by the Scaffold's insets so it sits below the toolbar.
    Scaffold(
        modifier = modifier,
        topBar = {
            SingleRowToolbar(
                stringResource(R.string.my_account_support_title),
                Icons.Filled.ArrowBackIcon,
                {
                    // The back click does not navigate by itself; it emits a UnitScreenState
                    // wrapping a BACK journey action for the caller to act on.
                    onExternalEvent(
                        ScreenState.UnitScreenState(
                            NavigableState(
                                NavigableAction.JourneyAction(JourneyId.BACK)
                            )
                        )
                    )
                }
            )
        }
    ) { paddingValues ->
        SupportContent(
            modifier = Modifier.padding(paddingValues),
            interactor = interactor,
            onExternalEvent = {
                if (it is ListItemState.ListItemStateImpl) {
                    // Only ListItemStateImpl events are passed on, with their inner state
                    // rewrapped as ListScreenState; any other event is dropped.
                    onExternalEvent(ScreenState.ListScreenState(it.state))
                }
            }
        )
    }
}
