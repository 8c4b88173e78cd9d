/*
 * Renders a drawable into a bitmap of a requested size, which defaults to its intrinsic size, and
 * acts as a d_2 whose d method passes the container to the analytics connector registrar's
 * component lambda.
 */
package drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import cf.d_2
import cf.t_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

object BitmapComponentFactory : d_2 {

        /**
         * A drawable without an intrinsic size reports -1, so callers must pass positive width and
         * height or bitmap creation throws.
         */
        @JvmStatic
        fun Drawable.toBitmap(
            width: Int = intrinsicWidth,
            height: Int = intrinsicHeight
        ): Bitmap {
            return when (this) {
                is BitmapDrawable -> {
                    // A BitmapDrawable's own bitmap is returned when the size already matches;
                    // otherwise a filtered scaled copy is made.
                    if (bitmap == null) {
                        throw IllegalArgumentException("bitmap is null")
                    } else if (width == bitmap.width && height == bitmap.height) {
                        bitmap
                    } else {
                        Bitmap.createScaledBitmap(bitmap, width, height, true)
                    }
                }
                else -> {
                    // Bounds are saved and restored around drawing because setBounds changes state
                    // that other users of this drawable see.
                    val oldLeft = bounds.left
                    val oldTop = bounds.top
                    val oldRight = bounds.right
                    val oldBottom = bounds.bottom
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                        setBounds(0, 0, width, height)
                        draw(Canvas(it))
                        setBounds(oldLeft, oldTop, oldRight, oldBottom)
                    }
                }
            }
        }

        override fun d(container: t_2): Any {
                return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }
}
