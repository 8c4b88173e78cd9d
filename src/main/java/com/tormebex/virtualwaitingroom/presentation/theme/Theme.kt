/*
 * Builds a light Material 3 color scheme from ThemeColors and provides it, with default shapes and
 * typography, to any content wrapped in VirtualWaitingRoomTheme.
 */
package com.tormebex.virtualwaitingroom.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Every on-color except onPrimary is brandRed. Slots not named here keep the lightColorScheme
 * defaults.
 */
val colorScheme = lightColorScheme(
    primary = ThemeColors.brandRed,
    onPrimary = Color.White,
    secondary = ThemeColors.brandBlue,
    onSecondary = ThemeColors.brandRed,
    secondaryContainer = ThemeColors.brandGreen,
    onSecondaryContainer = ThemeColors.brandRed,
    tertiaryContainer = ThemeColors.overlay,
    background = Color.White,
    onBackground = ThemeColors.brandRed,
    surface = ThemeColors.brandYellow,
    onSurface = ThemeColors.brandRed,
)

@Composable
fun VirtualWaitingRoomTheme(
    content: @Composable () -> Unit,
) {
    // Under this theme, MaterialTheme.colorScheme.background resolves to white.
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = Shapes(),
        typography = Typography(),
        content = content,
    )
}
