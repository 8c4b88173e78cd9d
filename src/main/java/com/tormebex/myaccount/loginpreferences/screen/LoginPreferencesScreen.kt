/*
 * Shows the login preferences screen as a Scaffold with a titled toolbar above
 * LoginPreferencesContent. A toolbar navigation-icon click is sent to the caller as a Loaded state
 * wrapping a BACK journey action. The session source, the event callback and the incoming action
 * flow are passed through to the content unchanged.
 */
package com.tormebex.myaccount.loginpreferences.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tormebex.myaccount.arch.model.JourneyId
import com.tormebex.sports.android.R
import com.tormebex.uikit.material.singlerowtoolbar.SingleRowToolbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import navigation2.NavigableAction
import navigation2.NavigableState
import app.settings.SessionSource
import app.settings.SettingsAction
import app.settings.StateHolder

/**
 * With the default no-op callback, back clicks go nowhere, and with emptyFlow no external actions
 * reach the content.
 */
@Composable
fun LoginPreferencesScreen(
    modifier: Modifier = Modifier,
    interactor: SessionSource,
    onExternalEvent: (StateHolder) -> Unit = {},
    eventsFromExternalFlow: Flow<SettingsAction> = emptyFlow(),
) {
    // The caller's modifier applies only to the Scaffold, while the content gets just the inner
    // padding, which keeps it clear of the toolbar.
    Scaffold(
        modifier = modifier,
        topBar = {
            SingleRowToolbar(
                titleText = stringResource(R.string.my_account_login_login_preferences_title),
                onNavigationIconClick = {
                    onExternalEvent(
                        StateHolder.Loaded(NavigableState(NavigableAction.JourneyAction(JourneyId.BACK)))
                    )
                },
            )
        },
    ) { innerPadding ->
        LoginPreferencesContent(
            modifier = Modifier.padding(innerPadding),
            interactor = interactor,
            onExternalEvent = onExternalEvent,
            eventsFromExternalFlow = eventsFromExternalFlow,
        )
    }
}
