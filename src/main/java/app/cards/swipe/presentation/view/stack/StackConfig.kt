package app.cards.swipe.presentation.view.stack

/**
 * How the questions card stack looks and moves: [cardCount] cards shown, each one deeper sits
 * [cardOffset] px lower, is narrower by that much on each side and darker by [cardShadowColor]
 * ([offset] of [maxOffset] a slot); a card dragged [swipeWidthFactor] of the stack's width is fully
 * answered and turned [rotationFactor] degrees; an answer from the selector throws the card at
 * [flingDistance] px/s.
 */
data class StackConfig(
    val cardOffset: Float = 0f,
    val cardGravity: Float = 0f,
    val cardShadowColor: Int = 0,
    val cardCount: Int = 3,
    val rotationFactor: Float = 15f,
    val swipeWidthFactor: Float = 0.5f,
    val flingDistance: Int = 5000
) {
    val offset: Float get() = cardOffset
    val maxOffset: Float get() = cardOffset * cardCount
}
