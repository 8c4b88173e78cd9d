package sidemenuinjection

import app.items.CompositeIconProvider
import app.items.GlideIconProvider
import app.links2.UrlBuilder
import appcontext.AppContextHolder
import com.tormebex.nsdk.sidemenu.adapter.DrawableIconProvider
import sidemenuicons.SideMenuIconsConfigHolder

/**
 * The side menu's icon provider, handed by MainActivity to the rich inbox renderer and the drawer
 * wrapper: the app's own drawables first, else the icon fetched from the config's icon base URL.
 */
object SideMenuAnalyticsInjector {
    private val iconProvider: CompositeIconProvider by lazy {
        val configuration = SideMenuIconsConfigHolder.configuration
        CompositeIconProvider(
            DrawableIconProvider(AppContextHolder.context),
            GlideIconProvider(UrlBuilder(configuration.baseUrl.orEmpty(), configuration.extension.orEmpty()))
        )
    }

    fun get(): CompositeIconProvider = iconProvider
}
