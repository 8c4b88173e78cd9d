package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.core.content.ContextCompat

/**
 * Looks up the app's resources by the names that the config gives.
 */
object ResourceUtils {

    /** The id of the resource of that name and type in the app's package, or 0 if there is none. */
    @JvmStatic
    fun getResourceId(context: Context, name: String?, type: String): Int =
        if (name.isNullOrEmpty()) 0 else context.resources.getIdentifier(name, type, context.packageName)

    /** The drawable of that id drawn into a bitmap (vector drawables included). */
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Bitmap {
        BitmapFactory.decodeResource(context.resources, resId)?.let { return it }
        val drawable = ContextCompat.getDrawable(context, resId)!!
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
