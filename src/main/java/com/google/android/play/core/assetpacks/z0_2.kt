package com.google.android.play.core.assetpacks

import android.content.Context
import kotlin.math.roundToInt

/** The app's dp-to-pixel conversion, kept under this obfuscated name. */
object z0_2 {
    @JvmStatic
    fun a(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
