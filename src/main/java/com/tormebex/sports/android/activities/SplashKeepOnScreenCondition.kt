package com.tormebex.sports.android.activities

import android.app.Activity
import androidx.core.splashscreen.SplashScreen

/**
 * The splash's keep-on-screen condition: the splash screen stays up until the activity has routed
 * on, which finishes it.
 */
class SplashKeepOnScreenCondition(private val activity: Activity) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = !activity.isFinishing
}
