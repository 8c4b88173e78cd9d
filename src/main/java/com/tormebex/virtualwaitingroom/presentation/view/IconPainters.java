/*
 * A mutable holder for four VectorPainter references, one per visual state; each stays null until
 * assigned.
 */
package com.tormebex.virtualwaitingroom.presentation.view;

import androidx.compose.ui.graphics.vector.VectorPainter;

public final class IconPainters {
    public VectorPainter idlePainter;
    public VectorPainter loadingPainter;
    public VectorPainter successPainter;
    public VectorPainter errorPainter;
}
