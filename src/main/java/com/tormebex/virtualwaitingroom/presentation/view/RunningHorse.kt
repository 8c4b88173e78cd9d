package com.tormebex.virtualwaitingroom.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Animated running-horse indicator.
 *
 * Cycles through the four horse vector painters every 180 ms, in the order given by
 * [frameOrder], to produce a galloping animation.
 *
 * @param modifier Modifier applied to the horse box.
 * @param horseVectorsHolder Holds the four horse vector painters.
 */
@Composable
fun RunningHorse(
    modifier: Modifier = Modifier,
    horseVectorsHolder: IconPainters
) {
    var horseAnimationState by remember { mutableStateOf(HorseVectorIndex.FIRST) }

    // Frame-by-frame animation loop; it starts once and is only cancelled when
    // this composable leaves composition.
    LaunchedEffect(Unit) {
        while (isActive) {
            frameOrder.forEach { index ->
                delay(180L)
                // The delay comes before the update, so FIRST stays shown for 180 ms at start. An
                // index outside 0..3 throws here.
                horseAnimationState = HorseVectorIndex.values()[index]
            }
        }
    }
    // This when is exhaustive, so a new enum entry needs its own painter here.
    val currentPainter = when (horseAnimationState) {
        HorseVectorIndex.FIRST -> horseVectorsHolder.loadingPainter
        HorseVectorIndex.SECOND -> horseVectorsHolder.successPainter
        HorseVectorIndex.THIRD -> horseVectorsHolder.errorPainter
        HorseVectorIndex.FOURTH -> horseVectorsHolder.idlePainter
    }
    Box(
        modifier = modifier
            .size(size = horseWidth)
            .paint(
                painter = currentPainter,
                contentScale = ContentScale.FillBounds
            )
    )
}

/**
 * The ping-pong sequence makes one gallop cycle 6 × 180 ms = 1080 ms. Every value must be a valid
 * HorseVectorIndex ordinal (0..3).
 */
val frameOrder = intArrayOf(0, 1, 2, 3, 2, 1)
