/*
 * On animation end, removes itself from the drawable before running the callback, so that drawable
 * does not call it again.
 */
package ui.animation

import android.animation.Animator
import animation.AnimationListenerAdapter
import com.airbnb.lottie.LottieDrawable

class DetachingAnimatorListener(
    private val drawable: LottieDrawable,
    private val onEnd: (animation: Animator) -> Unit
) : AnimationListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        drawable.removeAnimatorListener(this)
        onEnd(animation)
    }
}
