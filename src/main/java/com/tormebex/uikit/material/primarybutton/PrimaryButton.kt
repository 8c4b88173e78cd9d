/*
 * Draws a Material button whose label is the state's content. Clicks are reported by wrapping that
 * same state in Action.OnClick, so a handler shared by many buttons can tell which one fired. Text
 * colour, button colours and text style default to the Material 3 theme's onSurface, surface and
 * labelLarge values.
 */
package com.tormebex.uikit.material.primarybutton

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Height of every button, in dp.
 */
private const val ButtonHeight = 46f

/**
 * Corner radius of the clip shape, in dp, so corners are rounded by 2dp.
 */
private const val BorderWidth = 2f

@Composable
fun PrimaryButton(
    state: PrimaryButtonState,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colorScheme.surface
    ),
    textStyle: TextStyle = MaterialTheme.typography.labelLarge,
    onClick: (Action) -> Unit = {},
) {
    // The caller's modifier comes first in the chain, and the fixed height and the clip are
    // appended after it.
    Button(
        onClick = { onClick(Action.OnClick(state)) },
        modifier = modifier
            .height(ButtonHeight.dp)
            .clip(RoundedCornerShape(BorderWidth.dp)),
        colors = colors,
    ) {
        Text(
            text = state.content,
            color = textColor,
            style = textStyle
        )
    }
}
