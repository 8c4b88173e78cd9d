/*
 * Shows one headline string as Compose text in the current Material 3 theme's headline style.
 */
package com.tormebex.myaccount.account.view.navigablebalanceheader

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The default color and style are read from MaterialTheme when called, so they follow the
 * enclosing theme; passing either argument replaces that default.
 */
@Composable fun HeaderHeadLine(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onSurface, style: TextStyle = MaterialTheme.typography.headlineSmall) {
    Text(text = text, modifier = modifier, color = color, style = style)
}
