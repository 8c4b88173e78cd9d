package com.tormebex.virtualwaitingroom.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import contract.ExternalEvent

/**
 * Top-level public composable for the Virtual Waiting Room feature.
 *
 * Fills the parent allocation and shows [VirtualWaitingRoomContent] on the theme background;
 * waiting-room callbacks are forwarded to [onExternalEvent].
 */
@Composable
fun VirtualWaitingRoomScreen(
    modifier: Modifier = Modifier,
    onExternalEvent: (ExternalEvent) -> Unit = {}
) {
    // Background comes from whichever MaterialTheme encloses this call, because the screen does
    // not apply VirtualWaitingRoomTheme itself. Caller modifiers come before fillMaxSize.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Companion.Center,
    ) {
        VirtualWaitingRoomContent(onExternalEvent = onExternalEvent)
    }
}
