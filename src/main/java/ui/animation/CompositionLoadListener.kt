/*
 * Hands a loaded Lottie composition to the drawable and then runs the load callback, so the
 * composition is already set when the callback runs.
 */
package ui.animation

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener

class CompositionLoadListener(
    private val drawable: LottieDrawable,
    private val onLoadListener: () -> Unit
) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
        drawable.setComposition(result)
        onLoadListener()
    }
}
