/*
 * Shows a four-slot PIN as a row of Lottie dots and can swap that row for a success or error
 * animation. Setting pin compares the new length with the stored one, plays the dot at
 * currentDotIndex forward or backward, moves the index, stores the value and notifies
 * pinInputListener. The init block builds the dot row and the hidden result view, and starts
 * loading the two result compositions into checkDrawable and errorDrawable through the composition
 * listeners. playResultAnimation then hides the dots and plays one of those drawables.
 */
package com.tormebex.pin.presentation.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.tormebex.core.app.DpConverter
import com.tormebex.sports.android.R

class AnimatedPinInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Right padding for every dot except the last, so the gap appears only between dots.
     */
    private val dotSpacing = DpConverter.dpToPx(context, 18)

    /**
     * Index of the next dot to fill, from 0 to 4, where 4 means all four dots are filled and only
     * a deletion can follow.
     */
    internal var currentDotIndex = 0
    private val currentDot: LottieAnimationView
        get() = dotContainer.getChildAt(currentDotIndex) as LottieAnimationView

    internal var currentPin: String = ""

    var pin: String
        get() = currentPin
        set(newPin) {
            // Longer values are ignored without storing or notifying, which also keeps currentDot
            // from being read at index 4 on an append.
            if (newPin.length > 4) return

            when {
                // Only the length difference matters, not the characters. Example: going from "12"
                // (index 2) to "123" plays dot 2 forward and moves the index to 3.
                newPin.length > currentPin.length -> {
                    this.currentDot.run {
                        this.progress = 0f
                        this.speed = 1f
                        this.playAnimation()
                    }

                    // currentDotIndex is less than 4 and animation was started
                    // so we just go to next dot
                    if (currentDotIndex < 4) {
                        currentDotIndex++
                    }
                }

                // Deleting mirrors appending: from "123" (index 3) the index drops to 2 and dot 2
                // plays backward from its end frame.
                newPin.length < currentPin.length -> {
                    // step back to the previous dot and play its animation in reverse
                    if (currentDotIndex > 0) {
                        currentDotIndex--
                    }
                    this.currentDot.run {
                        this.progress = 1f
                        this.speed = -1f
                        this.playAnimation()
                    }
                }

                // same length: nothing to animate or report
                else -> return
            }

            // The stored length and currentDotIndex stay equal as long as each change adds or
            // removes one character, which is how NumericKeyboardView edits it.
            currentPin = newPin

            pinInputListener.onPinChanged(pinValue = newPin)
        }

    var pinInputListener: PinView.PinInputListener = PinView.NoOpPinInputListener

    /**
     * Holds the four dots in order; currentDot and PinView's CLEAR_INPUT branch read them by child
     * index.
     */
    internal val dotContainer = LinearLayout(context)
    internal val resultAnimation = LottieAnimationView(context)
    /**
     * Filled asynchronously by CheckCompositionListener and ErrorCompositionListener once the
     * asset compositions load.
     */
    internal val checkDrawable = LottieDrawable()
    internal val errorDrawable = LottieDrawable()

    init {
        dotContainer.id = View.generateViewId()
        dotContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        dotContainer.orientation = LinearLayout.HORIZONTAL
        dotContainer.setPadding(0, DpConverter.dpToPx(dotContainer.context, 10), 0, 0)

        val dotsRange = 0 until 4

        dotsRange.forEach { range ->
            val withSpacing = range < 3
            val dotView = LottieAnimationView(this.context).apply {
                layoutParams = MarginLayoutParams(
                    MarginLayoutParams.WRAP_CONTENT,
                    MarginLayoutParams.WRAP_CONTENT,
                )

                if (withSpacing) {
                    this.setPadding(0, 0, dotSpacing, 0)
                }

                this.setAnimation("dash_to_dot.json")
            }

            dotContainer.addView(dotView)
        }
        addView(dotContainer)

        resultAnimation.id = R.id.pin_result_animation
        resultAnimation.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        resultAnimation.isVisible = false
        addView(resultAnimation)

        LottieCompositionFactory.fromAsset(context, "finish_to_check.json")
            .addListener(CheckCompositionListener(this))

        LottieCompositionFactory.fromAsset(context, "finish_to_error.json")
            .addListener(ErrorCompositionListener(this))
    }

    /**
     * Hides the dot row while keeping its space and plays compositionDrawable from its first
     * frame; onAnimationEnd runs when it finishes.
     */
    fun playResultAnimation(
        compositionDrawable: LottieDrawable,
        onAnimationEnd: () -> Unit
    ) {
        dotContainer.isInvisible = true
        resultAnimation.isVisible = true
        resultAnimation.setImageDrawable(compositionDrawable)
        compositionDrawable.addAnimatorListener(
            AnimationEndListener(compositionDrawable, onAnimationEnd)
        )
        compositionDrawable.progress = 0f
        compositionDrawable.playAnimation()
    }

    private class AnimationEndListener(
        private val drawable: LottieDrawable,
        private val onAnimationEnd: () -> Unit
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnd.invoke()
            // Removing every listener after the callback keeps listeners from piling up when the
            // same drawable is played again, so each call's callback fires only for its own run.
            drawable.removeAllAnimatorListeners()
        }
    }
}
