/*
 * Shows one line of secondary header text, using the theme's secondary text color and medium body
 * style unless the caller passes others.
 */
package com.tormebex.myaccount.view.text

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import theme.secondaryTextColor

@Composable
fun headerSubtitle(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.secondaryTextColor(),
    style: TextStyle = MaterialTheme.typography.bodyMedium
) {
    // Text wider than the available space stays on one line and ends with an ellipsis instead of
    // wrapping.
    Text(text = text, modifier = modifier, color = color, overflow = TextOverflow.Ellipsis, maxLines = 1, style = style)
}
