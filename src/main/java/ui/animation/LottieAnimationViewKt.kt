package ui.animation

import android.provider.Settings
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Detaches all listeners and cancels the running animation before applying the new drawable
 * with the system animation scale
 */
fun LottieAnimationView.applyAnimationScale(drawable: LottieDrawable) {
    removeAllAnimatorListeners()
    cancelAnimation() // Cancel running animation if any
    val animationScale =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
    // Speed is the inverse of the system scale, so scale 2 gives speed 0.5, and scale 0
    // (animations off) gives speed 0.
    drawable.speed = if (animationScale != 0f) 1f / animationScale else 0f
    setImageDrawable(drawable)
}
