/*
 * Builds the odds-format screen as a scaffold with a titled toolbar above OddsFormatContent, which
 * is padded by the scaffold's insets. The interactor passes straight to the content. The only
 * event sent out is the toolbar's back click, wrapped as a back journey action.
 */
package com.tormebex.myaccount.oddsformat.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tormebex.myaccount.arch.model.JourneyId
import com.tormebex.sports.android.R
import com.tormebex.uikit.material.singlerowtoolbar.SingleRowToolbar
import app.events3.ActionEvent
import app.events3.HasState
import navigation2.NavigableAction
import navigation2.NavigableState

/**
 * If onExternalEvent keeps its empty default, back clicks do nothing.
 */
@Composable
fun OddsFormatScreen(modifier: Modifier = Modifier, interactor: ActionEvent, onExternalEvent: (HasState) -> Unit = {}) {
    // The content gets no event callback, so nothing it does reaches onExternalEvent.
    Scaffold(
        modifier = modifier,
        topBar = {
            SingleRowToolbar(
                stringResource(R.string.my_account_odds_format_title),
                onNavigationIconClick = {
                    onExternalEvent(
                        HasState.StateHolder(
                            NavigableState(
                                NavigableAction.JourneyAction(JourneyId.BACK)
                            )
                        )
                    )
                }
            )
        }
    ) { paddingValues ->
        OddsFormatContent(
            modifier = Modifier.padding(paddingValues),
            interactor = interactor
        )
    }
}
