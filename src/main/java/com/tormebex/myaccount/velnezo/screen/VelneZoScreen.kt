/*
 * Builds the balance information screen: a Scaffold whose top bar is a titled toolbar and whose
 * body is VelneZoContent driven by the given interactor. Toolbar navigation clicks and content
 * events are both mapped to StateSource values and passed to onExternalEvent. Back becomes a
 * BalanceStateSource wrapping a JourneyId.BACK journey action, and content events become an
 * ItemStateSource carrying the event's state. With the default callback, both kinds of event are
 * dropped.
 */
package com.tormebex.myaccount.velnezo.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.balance2.VelneZoInteractor
import app.balance2.StateHolder
import app.balance2.StateSource
import com.tormebex.myaccount.arch.model.JourneyId
import com.tormebex.sports.android.R
import com.tormebex.uikit.material.singlerowtoolbar.SingleRowToolbar
import navigation2.NavigableAction
import navigation2.NavigableState

@Composable
fun VelneZoScreen(
    modifier: Modifier = Modifier,
    interactor: VelneZoInteractor,
    onExternalEvent: (StateSource) -> Unit = {}
) {
    // Of the Scaffold's inner padding, only the top value is applied, so the content clears the
    // toolbar. The other three sides get the fixed screenPadding instead, which puts the content
    // 16dp from the start, end and bottom edges.
    Scaffold(
        modifier = modifier,
        topBar = {
            SingleRowToolbar(
                titleText = stringResource(R.string.my_account_balance_information_title),
                onNavigationIconClick = {
                    onExternalEvent(
                        StateSource.BalanceStateSource(
                            NavigableState(
                                NavigableAction.JourneyAction(JourneyId.BACK)
                            )
                        )
                    )
                }
            )
        }
    ) { innerPadding ->
        VelneZoContent(
            modifier = Modifier
                .padding(
                    start = screenPadding.dp,
                    top = innerPadding.calculateTopPadding(),
                    end = screenPadding.dp,
                    bottom = screenPadding.dp,
                )
                .fillMaxSize(),
            interactor = interactor,
            onExternalEvent = { event: StateHolder ->
                // Only item events are forwarded to the caller
                when (event) {
                    is StateHolder.StateHolderImpl ->
                        onExternalEvent(
                            StateSource.ItemStateSource(
                                state = event.state
                            )
                        )
                }
            }
        )
    }
}

/**
 * This is a plain float that is converted with .dp where it is used, so 16f becomes 16dp of
 * padding on three sides.
 */
private const val screenPadding = 16f
