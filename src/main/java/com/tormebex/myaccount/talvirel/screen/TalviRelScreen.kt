/*
 * Builds the TalviRel screen as a scaffold with a titled toolbar above TalviRelContent, which is
 * padded by the scaffold's insets. Events leave only as ViewState values: the back icon sends a
 * ProfileViewState carrying a back journey action, and the content's events are mapped by type.
 */
package com.tormebex.myaccount.talvirel.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tormebex.myaccount.arch.model.JourneyId
import com.tormebex.sports.android.R
import com.tormebex.uikit.material.singlerowtoolbar.SingleRowToolbar
import navigation2.NavigableAction
import navigation2.NavigableState
import com.tormebex.sports.android.myaccount.interactor.TalviRelInteractor
import presentation.StateHolder
import presentation.ViewStateEvent as ViewState

/**
 * With the empty default callback, back clicks and content events go nowhere.
 */
@Composable
fun TalviRelScreen(
    modifier: Modifier = Modifier,
    interactor: TalviRelInteractor,
    onExternalEvent: (ViewState) -> Unit = {}
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            SingleRowToolbar(
                stringResource(R.string.my_account_safer_gambling_title),
                onNavigationIconClick = {
                    onExternalEvent(
                        ViewState.ProfileViewState(
                            NavigableState(
                                NavigableAction.JourneyAction(JourneyId.BACK)
                            )
                        )
                    )
                }
            )
        }
    ) { paddingValues ->
        TalviRelContent(
            modifier = Modifier.padding(paddingValues),
            interactor = interactor,
            onExternalEvent = { stateHolder ->
                if (stateHolder is StateHolder.ItemState) {
                    // An ItemState from the content becomes a ListViewState holding the same
                    // state.
                    onExternalEvent(ViewState.ListViewState(stateHolder.state))
                } else if (stateHolder is StateHolder.ReadyState) {
                    // A ReadyState maps to ItemViewState, and any other StateHolder type is
                    // dropped.
                    onExternalEvent(ViewState.ItemViewState(stateHolder.state))
                }
            }
        )
    }
}
