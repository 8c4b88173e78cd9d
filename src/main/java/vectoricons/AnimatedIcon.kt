/*
 * Wraps a drawable so it can be driven through Animatable; each call is forwarded to the wrapped
 * drawable when that is Animatable, and otherwise does nothing or reports false.
 */
package vectoricons

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/** An animated vector icon (such as the toolbar's close-to-menu icon) that can be started. */
class AnimatedIcon(drawable: Drawable) : DrawableWrapper(drawable), Animatable {
    override fun start() = (drawable as? Animatable)?.start() ?: Unit

    override fun stop() = (drawable as? Animatable)?.stop() ?: Unit

    override fun isRunning() = (drawable as? Animatable)?.isRunning ?: false

    companion object {
        /**
         * Prefers the compat animated vector; when that gives null it falls back to the plain
         * drawable, and the !! throws if that is null too.
         */
        fun create(context: Context, @DrawableRes resId: Int): AnimatedIcon =
            AnimatedIcon(AnimatedVectorDrawableCompat.create(context, resId) ?: ContextCompat.getDrawable(context, resId)!!)
    }
}
