package com.tormebex.core.app

import android.content.Context
import kotlin.math.roundToInt

/** The app's dp-to-pixel conversion. */
object DpConverter {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
