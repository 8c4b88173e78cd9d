package app.cards.swipe.presentation.view.stack

import androidx.dynamicanimation.animation.DynamicAnimation
import com.tormebex.yesno.presentation.view.stack.AnimateCardOnStartAction

/**
 * When the last card of the first layout is in place, the stack's animations queued meanwhile
 * start. Runs once.
 */
internal class OnEndAction(private val action: AnimateCardOnStartAction) : DynamicAnimation.OnAnimationEndListener {

    override fun onAnimationEnd(animation: DynamicAnimation<*>, canceled: Boolean, value: Float, velocity: Float) {
        animation.removeEndListener(this)
        action.manager.animationQueue.launchAll()
    }
}
