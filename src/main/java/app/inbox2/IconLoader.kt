/*
 * Loads a message icon from a possibly null URL into an image view, with the generic inbox icon as
 * the placeholder.
 */
package app.inbox2

import android.content.Context
import android.widget.ImageView
import app.imageloader.ImageLoader
import app.imageloader.ImageRequest
import com.tormebex.sports.android.R

internal class IconLoader(context: Context) : IconBinder {

    private val imageLoader = ImageLoader(context)

    override fun load(url: String?, view: ImageView) {
        // Each request uses the view's context; the constructor's context only builds the loader.
        val context = view.context
        val builder = ImageRequest.Builder(url)
        builder.placeholder = R.drawable.push_inbox_icon_generic
        imageLoader.load(
            context,
            view,
            ImageRequest(builder),
        )
    }
}
