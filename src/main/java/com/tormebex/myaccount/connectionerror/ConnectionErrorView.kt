/*
 * Draws a full-width connection-error banner: an alert icon followed by the state's message, on
 * the theme's overlay colour. ConnectionError builds the icon row and hands the text to
 * ErrorMessageText with a fresh Modifier, so the caller's modifier only affects the outer box. The
 * shared padding value sets both the row's start inset and the space around the text.
 */
package com.tormebex.myaccount.connectionerror

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tormebex.sports.android.R
import theme.overlay

/**
 * Used as dp: 15 dp before the icon and 15 dp on every side of the message.
 */
private val padding = 15f

@Composable
fun ConnectionError(
    state: ConnectionErrorState,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The row has no width modifier, so its background covers only the icon and text, not the
        // full-width box. The background is applied before the padding, so it also covers the
        // start inset.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.overlay, RectangleShape)
                .padding(start = padding.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_alert),
                contentDescription = stringResource(R.string.my_account_connection_error_icon_description),
                tint = Color.Unspecified
            )
            ErrorMessageText(state, Modifier)
        }
    }
}

@Suppress("DEPRECATION")
@Composable
fun ErrorMessageText(
    state: ConnectionErrorState,
    modifier: Modifier
) {
    // With an unspecified colour, Text uses the style's colour or the surrounding content colour.
    Text(
        text = state.message,
        modifier = modifier.padding(padding.dp),
        color = Color.Unspecified,
        style = MaterialTheme.typography.bodyMedium
    )
}
