/*
 * Loads side-menu icons by trying the drawable provider first and falling back to the Glide
 * network provider only when the first reports it loaded nothing.
 */
package app.items

import com.tormebex.nsdk.sidemenu.adapter.DrawableIconProvider
import com.tormebex.nsdk.sidemenu.adapter.IconProvider
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import android.widget.ImageView

class CompositeIconProvider(
        private val defaultIconProvider: DrawableIconProvider,
        private val networkIconProvider: GlideIconProvider
) : IconProvider {

    override fun loadIcon(iconId: String, iconType: IconicSideMenuItem.IconType, view: ImageView): Boolean {
        val used = defaultIconProvider.loadIcon(iconId, iconType, view)
        // When the drawable provider misses, the result comes from the Glide provider, which
        // always reports true.
        if (!used) {
            return networkIconProvider.loadIcon(iconId, iconType, view)
        }
        return true
    }

}
