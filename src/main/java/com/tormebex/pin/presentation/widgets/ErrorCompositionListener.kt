/*
 * Copies the asynchronously loaded error composition into the AnimatedPinInput's errorDrawable,
 * readying the error animation.
 */
package com.tormebex.pin.presentation.widgets

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

internal class ErrorCompositionListener(
    private val animatedPinInput: AnimatedPinInput
) : LottieListener<LottieComposition> {

    override fun onResult(composition: LottieComposition) {
        animatedPinInput.errorDrawable.composition = composition
    }
}
