package app.cards.swipe.presentation.view.stack.animations

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import com.tormebex.yesno.presentation.view.stack.animations.StackAnimationProvider

/**
 * Darkens a moving card as its slot: from the slot behind it ([nextCardPosition], where it was laid
 * out) to the value animated to.
 */
internal class ShadowUpdateListener(
    private val animationProvider: StackAnimationProvider,
    private val view: View,
    private val nextCardPosition: Int
) : DynamicAnimation.OnAnimationUpdateListener {

    override fun onAnimationUpdate(animation: DynamicAnimation<*>, value: Float, velocity: Float) =
        animationProvider.showScrim(view, minOf(value, nextCardPosition.toFloat()))
}
