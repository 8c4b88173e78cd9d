package app.cards.swipe.presentation.view.stack

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.tormebex.yesno.presentation.view.stack.AnimateCardOnStartAction
import com.tormebex.yesno.presentation.view.stack.StackLayoutManager

/**
 * Once the top card has dropped in on the first layout, the card at [position] (the top one or one
 * behind it) shows and moves down to its place in the stack (the last one ends the first layout).
 * Runs once.
 */
internal class EndActionListener(
    private val manager: StackLayoutManager,
    private val position: Int,
    private val view: View
) : DynamicAnimation.OnAnimationEndListener {

    override fun onAnimationEnd(animation: DynamicAnimation<*>, canceled: Boolean, value: Float, velocity: Float) {
        animation.removeEndListener(this)
        view.alpha = 1f
        val finalPosition = StackGeometry.translationY(manager.config.cardOffset, position, view.height, view.width)
        AnimateCardOnStartAction(manager, position, SpringAnimation(view, DynamicAnimation.TRANSLATION_Y), finalPosition)()
    }
}
