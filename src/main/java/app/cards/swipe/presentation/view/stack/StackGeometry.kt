package app.cards.swipe.presentation.view.stack

/** Where a card of the stack sits. */
object StackGeometry {

    /**
     * How far down the card at [position] moves: scaled about its centre to
     * (width - 2 * offset * position) / width, its lower edge then shows offset px a slot below the
     * card in front.
     */
    fun translationY(offset: Float, position: Int, height: Int, width: Int): Float =
        if (width == 0) offset * position else offset * position * (1f + height.toFloat() / width)
}
