/*
 * Builds the spring animations used by the card stack and draws a shadow scrim over a card, with a
 * strength that follows the drag offset.
 */
package com.tormebex.yesno.presentation.view.stack.animations

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.cards.swipe.presentation.view.stack.StackConfig

internal class StackAnimationProvider(val stackConfig: StackConfig) {

    enum class AnimationState {
        FirstLayout,
        Idle,
        Fling,
        AfterSwipe,
        Cancelled
    }

    /**
     * This spring is not bound to any view; the animated value lives in a FloatValueHolder.
     */
    fun createSpring(startValue: Float = 0f): SpringAnimation {
        return SpringAnimation(
            FloatValueHolder(startValue)
        )
    }

    fun createViewAnimation(view: View, property: FloatPropertyCompat<View>): SpringAnimation {
        return SpringAnimation(view, property).apply {
            spring = SpringForce().apply {
                // A damping ratio of 1 is critical damping, so the view settles without overshoot.
                dampingRatio = 1f
                stiffness = 300f
            }
        }
    }

    fun showScrim(child: View, dragOffset: Float) {
        // Clearing first keeps repeated calls from stacking scrims on the same card.
        child.overlay.clear()
        child.overlay.add(ColorDrawable(stackConfig.cardShadowColor).apply {
            setBounds(0, 0, child.width, child.height)
            // Example: dragOffset 0.5, offset 10 and maxOffset 20 give 255 × 0.5 × 10 / 20 =
            // 63.75, truncated to 63.
            alpha = (255 * dragOffset * stackConfig.offset / stackConfig.maxOffset).toInt()
        })
    }

    private companion object
}
