package com.tormebex.peltedor.presentation.viewmodel

import app.peltedor.HistoricalState
import app.peltedor.PeltedorState

/**
 * Builds the next historical state: the latest state of [previous] becomes the previous one,
 * and [current] becomes the latest.
 */
internal suspend fun historicalViewState(
    previous: HistoricalState<PeltedorState>?,
    current: PeltedorState
): HistoricalState<PeltedorState> =
    HistoricalState(previous = previous?.current, current = current)
