package app.items

import android.graphics.drawable.Drawable
import android.widget.ImageView
import appcontext.AppContextHolder
import app.links2.UrlBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.tormebex.nsdk.sidemenu.adapter.IconProvider
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import g9.d_2
import x8.j_2

class GlideIconProvider(private val iconIdToUrlConverter: UrlBuilder) : IconProvider {

    /**
     * One request manager, bound to the application context, is shared by every load.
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
            .apply(d_2().h())
        // Shared transformation options, created and locked once on first use
        if (d_2.A == null) {
            val options = d_2().j(DownsampleStrategy.b, j_2(), true) as d_2
            // Throws instead of reusing an options object whose t is set while v is not.
            if (options.t && !options.v) {
                throw IllegalStateException("You cannot auto lock an already locked options object, try clone() first")
            }
            options.v = true
            options.t = true
            d_2.A = options
        }
        requestBuilder
            .apply(d_2.A)
            .into(view)
        // Always reports the icon as handled, so a provider tried after this one is never reached.
        return true
    }
}
