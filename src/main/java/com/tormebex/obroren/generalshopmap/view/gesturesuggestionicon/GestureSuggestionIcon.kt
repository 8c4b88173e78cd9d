/*
 * Draws a fixed 26 by 4 dp bar filled with one solid color and rounded at both ends. Any caller
 * modifier is applied before the fixed width and height, so a size set there takes precedence over
 * these defaults.
 */
package com.tormebex.obroren.generalshopmap.view.gesturesuggestionicon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import androidx.compose.foundation.shape.RoundedCornerShape

private val IconWidth = 26f.dp
private val IconHeight = 4f.dp
/**
 * Used as the corner radius, not as a border: on a 4 dp tall bar, 2 dp corners turn each short end
 * into a half circle.
 */
private val BorderWidth = 2f.dp

@Composable
fun GestureSuggestionIcon(
    modifier: Modifier = Modifier,
    color: Color = Color(AppColors.gestureSuggestionIcon.toULong())
) {
    Box(
        modifier = modifier.width(IconWidth)
            .height(IconHeight)
            .background(color, RoundedCornerShape(BorderWidth))
    )
}
