package com.tormebex.virtualwaitingroom.presentation.view

import androidx.compose.ui.graphics.vector.VectorPainter

/**
 * The four frames of the running horse. The Kotlin form of IconPainters.java.
 */
class IconPainters(
    val loadingPainter: VectorPainter,
    val successPainter: VectorPainter,
    val errorPainter: VectorPainter,
    val idlePainter: VectorPainter,
)
