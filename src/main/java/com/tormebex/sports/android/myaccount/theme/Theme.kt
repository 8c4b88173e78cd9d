/*
 * Wraps Compose content in a Material 3 theme that uses the shared colour scheme with default
 * typography and shapes.
 */
package com.tormebex.sports.android.myaccount.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable

import app.theme.ThemeColors

@Composable
fun SportsbookTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = ThemeColors.colorScheme,
        typography = Typography(),
        shapes = Shapes(),
        content = content
    )
}
