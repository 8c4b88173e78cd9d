package sidemenu7

import appconfig.AppConfigProvider
import locale.UrlResolver
import menu.MenuRepository

/**
 * The side menu's fetcher: the CMS under the config's sideMenuBaseUrl, in the app's locale, cached
 * by RepositoryFactory.
 */
object DependencyRegistry {
    private const val MENU_PATH = "cms/sidemenu/\${locale}/android.json"

    private val menuRepository by lazy {
        MenuRepository(
            { AppConfigProvider.instance.applicationSettings.sideMenuBaseUrl?.let { UrlResolver.resolveString(it + MENU_PATH) } },
            RepositoryFactory.createSideMenuRepository(),
        )
    }

    @JvmStatic
    fun get(): MenuRepository = menuRepository
}
