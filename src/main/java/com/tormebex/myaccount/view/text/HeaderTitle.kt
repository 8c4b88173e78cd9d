/*
 * Shows one line of header text, colored onSurface and styled bodyLarge by default, with both
 * replaceable per call.
 */
package com.tormebex.myaccount.view.text

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun headerTitle(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.onSurface,
    style: TextStyle = MaterialTheme.typography.bodyLarge
) {
    // A long title is cut at the end of its single line and ends with an ellipsis.
    Text(text = text, modifier = modifier, color = color, overflow = TextOverflow.Ellipsis, maxLines = 1, style = style)
}
