/*
 * Shows description text of up to four lines, in the theme's secondary color and small body style
 * by default.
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

/**
 * The displayed text arrives through the parameter named state.
 */
@Composable
    fun itemDescription(
        modifier: Modifier = Modifier,
        state: String,
        textColor: Color = MaterialTheme.colorScheme.secondaryTextColor(),
        textStyle: TextStyle = MaterialTheme.typography.bodySmall) {
        // Text beyond the fourth line is dropped, and the last visible line ends with an ellipsis.
        Text(text = state, modifier = modifier, color = textColor, overflow = TextOverflow.Ellipsis, maxLines = 4, style = textStyle)
    }
