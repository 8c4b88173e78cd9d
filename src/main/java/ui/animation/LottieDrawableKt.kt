package ui.animation

import android.content.Context
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

/**
 * A wrapper for when composition get loaded
 */
fun LottieDrawable.loadAnimation(
    context: Context,
    @RawRes rawRes: Int,
    onLoadListener: () -> Unit
) {
    // Already loaded: notify right away
    if (composition != null) {
        onLoadListener()
    } else {
        // Loads asynchronously, so the composition is not yet set when this returns;
        // onLoadListener runs after the result arrives.
        LottieCompositionFactory.fromRawRes(context, rawRes)
            .addListener(CompositionLoadListener(this, onLoadListener))
    }
}
