package app.cards.swipe.presentation.view.stack.animations

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

/** The stack's card animations, kept by stack position; a position's start after the one in front. */
interface AnimationQueue {
    fun launchAll()
    fun launchOrPostpone(index: Int, animations: List<PendingAnimation>)
    fun enqueue(index: Int, animations: List<PendingAnimation>)
    fun cancel()
    fun clear()
}

/** An animation to run to [value]. */
data class PendingAnimation(val animation: SpringAnimation, val value: Float)

/** Starts a position's animations when the last animation of the position in front ends. */
class PostponedLaunch(private val launch: () -> Unit) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>, canceled: Boolean, value: Float, velocity: Float) = launch()
}
