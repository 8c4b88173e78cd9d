/*
 * Loads a side-menu icon over the network with Glide. The icon id is turned into a URL by the
 * injected builder, and the image is then loaded fit-centred into the given view.
 */
package app.items

import android.graphics.drawable.Drawable
import android.widget.ImageView
import appcontext.AppContextHolder
import app.links2.UrlBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.tormebex.nsdk.sidemenu.adapter.IconProvider
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem

class GlideIconProvider(private val iconIdToUrlConverter: UrlBuilder) : IconProvider {

    /**
     * Bound to the application context, so requests are not tied to any activity's lifecycle.
     */
    private val requestManager: RequestManager = Glide.with(AppContextHolder.context)

    override fun loadIcon(
        iconId: String,
        iconType: IconicSideMenuItem.IconType,
        view: ImageView
    ): Boolean {
        val url = iconIdToUrlConverter.convert(iconId)
        val requestBuilder: RequestBuilder<Drawable> = requestManager
            .load(url)
        // Glide's shared fit-centre options, created and locked once on first use
        requestBuilder
            .apply(RequestOptions.fitCenterTransform())
            .into(view)
        // Returns true once the request is queued, before the image arrives and even if loading
        // later fails.
        return true
    }
}
