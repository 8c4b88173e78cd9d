/*
 * Copies the asynchronously loaded check composition into the AnimatedPinInput's checkDrawable,
 * readying the success animation.
 */
package com.tormebex.pin.presentation.widgets

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

internal class CheckCompositionListener(
    private val animatedPinInput: AnimatedPinInput
) : LottieListener<LottieComposition> {

    override fun onResult(composition: LottieComposition) {
        animatedPinInput.checkDrawable.composition = composition
    }
}
