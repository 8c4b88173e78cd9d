/*
 * Loads a request's image URL into an image view through Glide, showing its placeholder drawable
 * meanwhile.
 */
package app.imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads images into views with Glide.
 */
class ImageLoader(private val context: Context) {
    fun load(context: Context, view: ImageView, request: ImageRequest) {
        Glide.with(context).load(request.url).placeholder(request.placeholder).into(view)
    }
}
