/*
 * Converts sizes using system display metrics that are captured once on first use. It turns dp
 * into pixels, scales values by screen width over 361 or height over 592, computes density ratios,
 * and builds the screen rectangle and the largest 16:9 portrait story rectangle.
 */
package com.fentavio.peltedor.util

import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import kotlin.math.roundToInt

internal object ScreenUtils {

    /**
     * Uses the cached density, so 8 dp at density 2.75 becomes 22 px.
     */
    val Number.dpToPx: Int
        get() = (toFloat() * displayMetrics.density).roundToInt()

    private val displayMetrics by
    lazy { Resources.getSystem().displayMetrics }

    fun scaleHeight(value: Float): Int {
        return (displayMetrics.heightPixels * value / 592F).toInt()
    }

    fun scaleWidth(value: Float): Int {
        return (displayMetrics.widthPixels * value / 361F).toInt()
    }

    /**
     * Scales the given value by the system density relative to the default density.
     */
    fun densityScaled(value: Int): Float {
        return Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat() * value
    }

    fun getScreenRect(): Rect {
        val displayMetrics = displayMetrics
        return Rect(
            0, 0,
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        )
    }

    fun getStoryRect(): Rect {
        // Fits the tallest 16:9 rectangle: a taller 1080x2400 screen gives 1080x1920, and a wider
        // 1200x1920 screen also gives 1080x1920.
        if (getScreenRect().height() / getScreenRect().width().toFloat() >= 16 / 9F) {
            return Rect(
                0, 0,
                getScreenRect().width(), (getScreenRect().width() * (16 / 9F)).toInt()
            )
        } else {
            return Rect(
                0, 0,
                (getScreenRect().height() / (16 / 9F)).toInt(), getScreenRect().height()
            )
        }
    }
}
