package com.tormebex.yesno.presentation.view.stack

import androidx.dynamicanimation.animation.SpringAnimation
import app.cards.swipe.presentation.view.stack.OnEndAction
import com.tormebex.yesno.presentation.view.stack.animations.StackAnimationProvider

internal class AnimateCardOnStartAction(
    val manager: StackLayoutManager,
    val index: Int,
    val animation: SpringAnimation,
    val finalPosition: Float
) : Function0<Unit> {
    override fun invoke() {
        // Only the last card ends the first-layout sequence, in a stack of fewer cards than
        // cardCount too. The state becomes Idle and the queue is cleared before it starts, so swipes
        // are accepted from then on.
        if (index == minOf(manager.config.cardCount, manager.itemCount) - 1) {
            animation.addEndListener(
                OnEndAction(this)
            )
            manager.animationState = StackAnimationProvider.AnimationState.Idle
            manager.animationQueue.clear()
        }
        // Every card, the last one included, is sent to its final position.
        animation.animateToFinalPosition(finalPosition)
    }
}
