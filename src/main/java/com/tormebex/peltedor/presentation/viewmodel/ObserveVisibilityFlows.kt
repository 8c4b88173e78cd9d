/*
 * Turns four observed inputs (login state, stories segment label, stories-allowed flag and overlay
 * visibility) into intents for the view model. Each time any input changes, it sends a visibility
 * intent and, only when visible, a stories type change.
 */
package com.tormebex.peltedor.presentation.viewmodel

import kotlinx.coroutines.flow.combine
import app.stories.ChangePeltedorStoriesType
import app.stories.PeltedorVisibility
import core.util.FourTuple

/** Combines the login state, stories segment, stories-allowed state and overlay visibility to drive Peltedor visibility. */
internal suspend fun PeltedorViewModel.observeVisibilityFlows() {
    // combine emits nothing until all four flows have emitted once, then emits again on every
    // later emission from any of them.
    combine(
        userLoggedInFlowProvider.flow,
        storiesSegmentFlowProvider
            .getSegmentFlow(),
        storiesAllowedUrlProvider.stateFlow(),
        overlayVisibilityFlowProvider.overlayVisibility
    ) { isUserLoggedIn, storyUrl, isPopupStoriesAllowed, isPopupOpenState ->
        FourTuple(
            first = isUserLoggedIn,
            second = storyUrl,
            third = isPopupStoriesAllowed,
            fourth = isPopupOpenState
        )
    }
        .collect { tuple ->
            val isUserLoggedIn = tuple.first
            val storyUrl = tuple.second
            val isPopupStoriesAllowed = tuple.third
            val isPopupOpenState = tuple.fourth
            val cohagViewAllowed = isUserLoggedIn && isPopupStoriesAllowed && storyUrl.isNotEmpty()
            // Example: logged in, allowed, label "a" and overlay open gives cohagViewAllowed true
            // but isVisible false.
            val isVisible = cohagViewAllowed && !isPopupOpenState

            processIntent(
                PeltedorVisibility(
                    isVisible,
                )
            )
            // This follows the visibility intent and reads the account id at the moment it is
            // sent.
            if (isVisible) {
                processIntent(
                    ChangePeltedorStoriesType(
                        storiesLabel = storyUrl,
                        accountId = accountIdProvider.provide()
                    )
                )
            }
        }
}
