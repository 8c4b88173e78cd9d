/*
 * Draws a thin horizontal rule in the theme's divider color, 0.5 dp thick unless the caller passes
 * another color or thickness.
 */
package com.tormebex.myaccount.view.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.theme.dividerColor

private val DefaultThickness = 0.5.dp

@Composable
fun ItemDivider(
    color: Color = MaterialTheme.colorScheme.dividerColor,
    thickness: Dp = DefaultThickness
) {
    HorizontalDivider(
        thickness = thickness,
        color = color
    )
}
