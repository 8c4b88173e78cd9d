/*
 * Makes start, cancel and repeat final no-ops, so a subclass supplies only onAnimationEnd.
 */
package animation

import android.animation.Animator

abstract class AnimationListenerAdapter : Animator.AnimatorListener {
    final override fun onAnimationStart(animation: Animator) { // NOOP
    }

    final override fun onAnimationCancel(animation: Animator) { // NOOP
    }

    final override fun onAnimationRepeat(animation: Animator) { // NOOP
    }
}
