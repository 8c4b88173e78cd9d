package com.tormebex.core.app

import android.app.Application
import android.content.Context
import appcontext.AppContextHolder
import kotlin.math.roundToInt

/** The running application, and its density for sizes given in dp. */
object ApplicationHolder {
    val application: Application
        get() = AppContextHolder.application

    fun dip(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
