package app.cards.swipe.presentation.view.stack

/** What the card stack tells its screen. */
interface StackListener {
    /** How far the top card is dragged: -1 fully left (no) .. 1 fully right (yes). */
    fun onSwipeProgress(progress: Float)

    /** The top card went right; [position] is the index of the new top card. */
    fun onSwipedRight(position: Int)

    /** The top card went left; [position] is the index of the new top card. */
    fun onSwipedLeft(position: Int)
}
