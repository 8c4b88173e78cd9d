package app.util2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.Base64
import android.widget.ImageView
import app.image.ImageCachePolicy
import app.permissions.PermissionRequestHandler
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Html.ImageGetter implementation.
 *
 * See [UbImageGetter.getDrawable].
 */
@Instrumented
internal data class UbImageGetter(
    private val requestQueue: k4.g_2?,
    private val onImageLoadedCallback: (UbImageGetter.PlaceholderDrawable, Bitmap) -> Unit
) : Html.ImageGetter {
    /**
     * Fetch an image asynchronously and returns a [PlaceholderDrawable] object.
     * Once the image has been successfully fetched, a Bitmap gets passed to the
     * [onImageLoadedCallback] callback.
     */
    override fun getDrawable(source: String?): Drawable {
        // This is returned at once. The image arrives later through the callback, or never if
        // source is null.
        val placeholderDrawable = PlaceholderDrawable()

        source?.let {
            // For inline data images, everything after the first comma is the Base64 payload. With
            // no comma, indexOf gives -1, so the whole string is decoded.
            if (it.matches(Regex("data:image.*base64.*"))) {
                // Fetching a Base64 encoded image
                it.substring(it.indexOf(",") + 1).let { base64Image ->
                    val decodedString = Base64.decode(base64Image, Base64.DEFAULT)
                    // This is decoded on the calling thread, so the callback runs before
                    // getDrawable returns.
                    val bitmap = BitmapFactoryInstrumentation.decodeByteArray(decodedString, 0, decodedString.size)
                    if (bitmap != null) onImageLoadedCallback(placeholderDrawable, bitmap)
                }
            } else {
                // Fetching a remote image asynchronously
                requestQueue?.a(
                    l4.h_2(
                        it,
                        PermissionRequestHandler(
                            this,
                            placeholderDrawable
                        ),
                        ImageView.ScaleType.CENTER_CROP,
                        Bitmap.Config.ARGB_8888,
                        ImageCachePolicy()
                    )
                )
            }
        }

        // A null source, or a null requestQueue for a remote image, leaves the placeholder empty.
        return placeholderDrawable
    }

    /**
     * This class represents a placeholder for an incoming Bitmap for the UbImageGetter.getDrawable() function.
     */
    internal class PlaceholderDrawable : Drawable() {
        /**
         * This property keeps a reference to the Drawable that gets drawn in place of this placeholder.
         */
        var drawable: Drawable? = null

        /**
         * Do not handle this; it just delegates the draw method to the [drawable] property.
         */
        override fun draw(canvas: Canvas) {
            // Draws nothing until drawable is set.
            drawable?.draw(canvas)
        }

        /**
         * Always reports an opaque drawable.
         */
        override fun getOpacity(): Int {
            return PixelFormat.OPAQUE
        }

        /**
         * Do not handle this; it just delegates the alpha setting to the [drawable] property.
         */
        override fun setAlpha(alpha: Int) {
            // Ignored while no delegate is set. It is not applied again when drawable is assigned
            // later.
            drawable?.setAlpha(alpha)
        }

        /**
         * Do not handle this; it just delegates the ColorFilter setting to the [drawable] property.
         */
        override fun setColorFilter(colorFilter: ColorFilter?) {
            // Like alpha, this is dropped while drawable is null.
            drawable?.colorFilter = colorFilter
        }
    }
}
