/*
 * Shows the account preferences page inside a Scaffold whose top toolbar carries the localized
 * title and a navigation icon. Tapping that icon sends the caller an ExternalEvent.Navigation
 * wrapping a JourneyAction with JourneyId.BACK. The interactor goes straight to
 * AccountPreferencesContent. Of the actions the content reports, only LoadedAction reaches the
 * caller, re-wrapped as ExternalEvent.Loaded with its data, and every other action is dropped
 * here.
 */
package com.tormebex.myaccount.accountpreferences.screen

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
import domain.AccountPreferencesAction
import accountpreferences.AccountPreferencesInteractor
import domain.ExternalEvent
import unnamed.AccountPreferencesContent

/**
 * With the default empty onExternalEvent, both back navigation and the loaded notification go
 * nowhere, so a host must pass a handler to react to either.
 */
@Suppress("MagicNumber")
@Composable
fun AccountPreferencesScreen(
    modifier: Modifier = Modifier,
    interactor: AccountPreferencesInteractor,
    onExternalEvent: (ExternalEvent) -> Unit = {},
) {
    // The caller's modifier goes on the Scaffold, while the content gets a fresh Modifier padded
    // by the Scaffold's insets so it does not sit under the toolbar.
    Scaffold(
        modifier = modifier,
        topBar = {
            SingleRowToolbar(
                titleText = stringResource(id = R.string.my_account_account_preferences_title),
                onNavigationIconClick = {
                    onExternalEvent(
                        ExternalEvent.Navigation(
                            state = NavigableState(
                                action = NavigableAction.JourneyAction(id = JourneyId.BACK),
                            ),
                        ),
                    )
                },
            )
        },
        content = { paddings ->
            AccountPreferencesContent(
                modifier = Modifier.padding(paddings),
                interactor = interactor,
                onExternalEvent = {
                    when (it) {
                        is AccountPreferencesAction.LoadedAction -> onExternalEvent(
                            ExternalEvent.Loaded(loaded = it.data),
                        )

                        else -> {
                            // no-op
                        }
                    }
                },
            )
        },
    )
}
