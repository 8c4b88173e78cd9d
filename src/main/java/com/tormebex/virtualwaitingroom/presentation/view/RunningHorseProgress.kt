/*
 * Draws a horizontal progress bar in which a horse moves from left to right on an endless loop.
 * The two line segments on either side of the horse are resized on every animation frame from the
 * same offset. The caller gives the width in pixels, and it is turned into dp so that the horse's
 * path and both segments use one unit.
 */
package com.tormebex.virtualwaitingroom.presentation.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.tormebex.virtualwaitingroom.presentation.theme.backgroundPrimary
import com.tormebex.virtualwaitingroom.presentation.theme.textDark

/**
 * The gap left between the end of the trailing line and the horse.
 */
private val endPadding = 8.dp

private val lineHeight = 2.dp
/**
 * The horse's width in dp, subtracted from the total width in both the animation target and the
 * leading-line width, so it has to match how wide the horse is actually drawn.
 */
internal val horseWidth = 70.dp

@Composable
private fun ProgressLine(modifier: Modifier = Modifier, color: Color) {
    // Draws a flat bar lineHeight tall; the caller sets its width and alignment.
    Box(
        modifier = modifier
            .height(lineHeight)
            .background(color, RectangleShape)
    )
}

@Composable
fun RunningHorseProgress(
    widthInPx: Int,
    animationTimeInMs: Int,
    horseVectorsHolder: IconPainters
) {
    // read so that a configuration change recomposes with fresh resources
    LocalConfiguration.current
    // converts the given pixel width to dp
    val widthInDp = widthInPx / (LocalContext.current.resources.displayMetrics.densityDpi / 160f)
    // At 720 px and 480 dpi the factor is 3, so the width is 240 dp and the horse runs from 0 to
    // 170 dp, then jumps back to 0 because of Restart.
    val infiniteTransition = rememberInfiniteTransition()
    val horseOffset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = widthInDp - horseWidth.value,
        animationSpec = infiniteRepeatable(
            tween(animationTimeInMs, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // At an offset of 100 dp, the trailing line is 100 dp wide and the leading line is 240 - 100 -
    // 70 = 70 dp wide, so it begins at the horse's right edge.
    Box(modifier = Modifier.width(widthInDp.dp)) {
        // line behind the horse
        ProgressLine(
            modifier = Modifier
                .padding(end = endPadding)
                .width(horseOffset.dp)
                .align(Alignment.CenterStart),
            color = MaterialTheme.colorScheme.backgroundPrimary
        )

        // animated horse running
        RunningHorse(
            modifier = Modifier.offset(x = horseOffset.dp),
            horseVectorsHolder
        )

        // line ahead of the horse
        ProgressLine(
            modifier = Modifier
                .width((widthInDp - horseOffset - horseWidth.value).dp)
                .align(Alignment.CenterEnd),
            MaterialTheme.colorScheme.textDark
        )
    }
}
