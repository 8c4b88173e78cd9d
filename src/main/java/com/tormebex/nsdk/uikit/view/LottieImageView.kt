/*
 * A Lottie view whose playback speed follows the system animator duration scale rather than
 * callers' requests. Speed is computed when the view is built and again whenever the window
 * regains focus, and the public setSpeed is disabled so that only updateSpeed, going through the
 * superclass, sets it.
 */
package com.tormebex.nsdk.uikit.view

import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

open class LottieImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr) {

    private val systemAnimationScale: Float
        get() = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE, 1f
        )
    /**
     * A scale of 0.5 gives speed 2 and a scale of 2 gives 0.5; a scale of 0 (animations off) gives
     * speed 0 rather than dividing by zero.
     */
    private val systemAnimationSpeed: Float
        get() = if (systemAnimationScale != 0f) 1 / systemAnimationScale else 0f

    private var reversed: Boolean = false
        private set(value) {
            field = value
            updateSpeed();
        }

    /**
     * Calls super.setSpeed because this class's own setSpeed override ignores every call.
     */
    fun updateSpeed() {
        super.setSpeed(if (reversed) -systemAnimationSpeed else systemAnimationSpeed)
    }

    init {
        updateSpeed()
    }

    override fun setSpeed(speed: Float) { /* Do nothing. Keeps speed consistent with system setting */ }

    final override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // update speed when coming back to app
        // just in case system animation scale changed
        if (hasWindowFocus)
            updateSpeed()
    }
}
