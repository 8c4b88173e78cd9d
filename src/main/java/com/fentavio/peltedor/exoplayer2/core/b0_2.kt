package com.fentavio.peltedor.exoplayer2.core

import android.app.Activity
import androidx.core.splashscreen.SplashScreen

/**
 * The splash's keep-on-screen condition: the splash screen stays up until the activity has routed
 * on, which finishes it.
 */
class b0_2(private val activity: Activity) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = !activity.isFinishing
}
