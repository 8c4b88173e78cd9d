package app.core.yesno.animation

import android.content.Context
import android.provider.Settings

/** The device's animator duration scale (0 when animations are off). */
interface AnimationScaleProvider {
    fun scale(): Float
}

/** Reads the scale from the system settings; 1 when unset. */
class SystemAnimationScaleProvider(private val context: Context) : AnimationScaleProvider {
    override fun scale(): Float =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
}
