/*
 * Wraps Text with defaults from the app theme: the theme's text color and the bodyLarge style, no
 * line limit and no decoration. Callers pass only the text and override the rest as needed.
 */
package com.tormebex.obroren.generalshopmap.view.descriptivetext

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import theme.textColor

@Composable
internal fun DescriptiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.textColor,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    maxLines: Int = Int.MAX_VALUE,
    textDecoration: TextDecoration? = null
) {
    // Overflow is always Ellipsis, but it only shows once a caller lowers maxLines; with maxLines
    // = 2, text that needs three lines is cut at the end of line two with "…".
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        textDecoration = textDecoration
    )
}
